/*
 * Plays the shared button sound when sound is on, then fetches the custom payment background; the
 * fetch happens whether or not the sound plays.
 */
package net.solvaria.wallet;

import android.media.MediaPlayer;
import android.view.View;

class HomeButtonClickListener5 implements View.OnClickListener {
    final HomeActivity activity;

    HomeButtonClickListener5(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.soundEnabled) {
            // The static player is created once, with the application context, and is then reused
            // by later clicks and by HomeSoundClickListener.
            if (HomeActivity.buttonSound == null) {
                HomeActivity.buttonSound = MediaPlayer.create(this.activity.getApplicationContext(), R.raw.button11);
            }
            HomeActivity.buttonSound.start();
        }
        this.activity.fetchPaymentCustomBackground();
    }
}
