package net.solvaria.wallet;

import android.media.MediaPlayer;
import android.view.View;

class HomeButtonClickListener implements View.OnClickListener {

    final HomeActivity activity;

    HomeButtonClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.soundEnabled) {
            if (HomeActivity.buttonSound == null) {
                HomeActivity.buttonSound = MediaPlayer.create(activity.getApplicationContext(), R.raw.button11);
            }
            HomeActivity.buttonSound.start();
        }

        activity.fetchPaymentCastValueStatus();
    }
}
