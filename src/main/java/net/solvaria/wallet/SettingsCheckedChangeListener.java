/*
 * Persists the search-by-username switch: each change plays the shared button sound when sound is
 * on, then stores the new checked state under the activity's search-username key.
 */
package net.solvaria.wallet;

import android.media.MediaPlayer;
import android.widget.CompoundButton;

class SettingsCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    final SettingsActivity activity;

    SettingsCheckedChangeListener(SettingsActivity settingsActivity) {
        activity = settingsActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (activity.soundEnabled) {
            // The static player is created on first use and is the same field the white-background
            // listener plays.
            if (SettingsActivity.player == null) {
                SettingsActivity.player = MediaPlayer.create(activity.getApplicationContext(), R.raw.button29);
            }
            SettingsActivity.player.start();
        }

        if (isChecked) {
            SettingsActivity.setPreferenceFlag(activity, true, activity.searchUsernameKey);
        } else {
            SettingsActivity.setPreferenceFlag(activity, false, activity.searchUsernameKey);
        }
    }

}
