/*
 * Plays the button sound when sound is enabled, then opens the donation screen.
 */
package net.solvaria.wallet;

import android.media.MediaPlayer;
import android.view.View;

/**
 *
 * play the button sound if enabled, then run the home screen action
 *
 */

class HomeButtonClickListener2 implements View.OnClickListener {

    final HomeActivity activity;

    HomeButtonClickListener2(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View actualView) {
        if (activity.soundEnabled) {
            // The player is created on first use and kept in a static field, so every later click
            // reuses it; it is built from the application context.
            if (HomeActivity.buttonSound == null) {
                HomeActivity.buttonSound = MediaPlayer.create(activity.getApplicationContext(), R.raw.button11);
            }
            HomeActivity.buttonSound.start();
        }
        activity.openDonation();
    }
}
