/*
 * Handles the settings switch whose state is saved under soundKey. It may first play the shared
 * click sound, then stores the new checked state through SettingsActivity.setPreferenceFlag.
 */
package net.solvaria.wallet;

import android.media.MediaPlayer;
import android.widget.CompoundButton;

class SettingsOptionToggleListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsActivity activity;

    SettingsOptionToggleListener(final SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public void onCheckedChanged(final CompoundButton compoundButton, final boolean b) {
        // soundEnabled is read before setPreferenceFlag stores the new state under soundKey; the shared
        // player is created once and reused.
        if (this.activity.soundEnabled) {
            if (SettingsActivity.player == null) {
                SettingsActivity.player = MediaPlayer.create(this.activity.getApplicationContext(), R.raw.button29);
            }
            SettingsActivity.player.start();
        }
        // Both branches pass the value of b, so the stored flag always equals the switch's new
        // state.
        if (b) {
            SettingsActivity.setPreferenceFlag(this.activity, true, this.activity.soundKey);
            return;
        }
        SettingsActivity.setPreferenceFlag(this.activity, false, this.activity.soundKey);
    }
}
