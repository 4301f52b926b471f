package net.solvaria.wallet;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.view.View;

/**
 * Play/pause button: asks the server whether custom music is unlocked (by payment, then by
 * mission); the reply plays or pauses, or opens the custom-music description.
 */
class HomePlayPauseClickListener implements View.OnClickListener {

    final HomeActivity activity;

    final SharedPreferences sharedPreferences;

    HomePlayPauseClickListener(HomeActivity activity, SharedPreferences sharedPreferences) {
        this.activity = activity;
        this.sharedPreferences = sharedPreferences;
    }

    @Override
    public void onClick(View v) {
        if (activity.soundEnabled) {
            if (HomeActivity.buttonSound == null) {
                HomeActivity.buttonSound = MediaPlayer.create(activity.getApplicationContext(), R.raw.button11);
            }
            HomeActivity.buttonSound.start();
        }
        activity.fetchPaymentCustomMusic();
    }
}
