/*
 * Toggle listener that plays a click sound when sound is enabled and saves the switch state as a
 * boolean preference under the settings activity's castValueKey.
 */
package net.solvaria.wallet;

import android.media.MediaPlayer;
import android.widget.CompoundButton;

class SettingsFirstToggleListener implements CompoundButton.OnCheckedChangeListener {

    private final SettingsActivity settingsActivity;

    SettingsFirstToggleListener(final SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (settingsActivity.soundEnabled) {
            // The player is created once on first use and reused by later toggles, because it is
            // stored back on the activity.
            if (settingsActivity.player == null) {
                settingsActivity.player = MediaPlayer.create(settingsActivity.getApplicationContext(), R.raw.button29);
            }
            settingsActivity.player.start();
        }
        if (isChecked) {
            settingsActivity.savePreference(true, settingsActivity.castValueKey);
        } else {
            settingsActivity.savePreference(false, settingsActivity.castValueKey);
        }
    }
}
