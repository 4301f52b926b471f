package net.solvaria.wallet;

import android.media.MediaPlayer;
import android.widget.CompoundButton;

class SettingsCheckedChangeListener2 implements CompoundButton.OnCheckedChangeListener {
    final SettingsActivity activity;

    SettingsCheckedChangeListener2(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(activity.soundEnabled) {
            if(SettingsActivity.player == null) {
                SettingsActivity.player = MediaPlayer.create(activity.getApplicationContext(), R.raw.button29);
            }

            SettingsActivity.player.start();
        }

        if(isChecked) {
            activity.savePreference(true, activity.musicKey);
        } else {
            activity.savePreference(false, activity.musicKey);
        }
    }
}
