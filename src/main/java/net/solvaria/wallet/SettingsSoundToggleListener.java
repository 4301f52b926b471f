/*
 * Handles the switch whose state is stored under displayValueKey. When the activity's soundEnabled
 * is true it plays the click sound, then saves the new checked state.
 */
package net.solvaria.wallet;

import android.media.MediaPlayer;
import android.widget.CompoundButton;

class SettingsSoundToggleListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsActivity activity;

    SettingsSoundToggleListener(final SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public void onCheckedChanged(final CompoundButton compoundButton, final boolean b) {
        if (this.activity.soundEnabled) {
            // The player is created on first use and kept in the static SettingsActivity.player,
            // which the other settings switches also reuse.
            if (SettingsActivity.player == null) {
                SettingsActivity.player = MediaPlayer.create(this.activity.getApplicationContext(), R.raw.button29);
            }
            SettingsActivity.player.start();
        }
        if (b) {
            SettingsActivity.setPreferenceFlag(this.activity, true, this.activity.displayValueKey);
            return;
        }
        SettingsActivity.setPreferenceFlag(this.activity, false, this.activity.displayValueKey);
    }
}
