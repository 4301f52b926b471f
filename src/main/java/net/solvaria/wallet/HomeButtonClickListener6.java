package net.solvaria.wallet;

import android.media.MediaPlayer;
import android.view.View;

class HomeButtonClickListener6 implements View.OnClickListener {
    final HomeActivity activity;

    HomeButtonClickListener6(HomeActivity activityRef) {
        activity = activityRef;
    }

    @Override
    public void onClick(View v) {
        if (activity.soundEnabled) {
            // The player is created once and kept in a static field shared by all HomeActivity
            // instances.
            if(HomeActivity.buttonSound == null) {
                HomeActivity.buttonSound = MediaPlayer.create(activity.getApplicationContext(), R.raw.button11);
            }
            HomeActivity.buttonSound.start();
        }
        // Runs whether or not sound is enabled.
        activity.openShare();
    }
}
