package net.solvaria.wallet;

import android.media.MediaPlayer;
import android.view.View;

class HomeClickListener implements View.OnClickListener {

    final HomeActivity activity;

    HomeClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        if (activity.soundEnabled) {
            if (HomeActivity.buttonSound == null) HomeActivity.buttonSound = MediaPlayer.create(activity.getApplicationContext(), R.raw.button11);
            HomeActivity.buttonSound.start();
        }

        activity.openSettings();
    }
}
