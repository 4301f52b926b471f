/*
 * Persists the white-background switch: plays the shared button sound when sound is enabled, then
 * saves the checked state under the activity's white-background key.
 */
package net.solvaria.wallet;

import android.media.MediaPlayer;
import android.widget.CompoundButton;

class SettingsCheckedChangeListenerAlt implements CompoundButton.OnCheckedChangeListener {

    final SettingsActivity activity;

    SettingsCheckedChangeListenerAlt(SettingsActivity settingsActivity) {
        activity = settingsActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (activity.soundEnabled) {
            if (SettingsActivity.player == null) {
                SettingsActivity.player = MediaPlayer.create(activity.getApplicationContext(), R.raw.button29);
            }
            SettingsActivity.player.start();
        }

        // The listener also fires when code calls setChecked with a changed state, so such changes
        // play the sound and are saved too.
        if (isChecked) {
            SettingsActivity.setPreferenceFlag(activity, true, activity.whiteBackgroundKey);
        } else {
            SettingsActivity.setPreferenceFlag(activity, false, activity.whiteBackgroundKey);
        }
    }

}
