/*
 * Plays a button sound when sound is enabled, then opens the transfer screen; the transfer opens
 * whether or not the sound played.
 */
package net.solvaria.wallet;

import android.media.MediaPlayer;
import android.view.View;

class HomeSoundClickListener2 implements View.OnClickListener {

    final HomeActivity activity;

    HomeSoundClickListener2(HomeActivity homeActivity) {
        activity = homeActivity;
    }

    @Override
    public void onClick(View view) {
        if (activity.soundEnabled) {
            // The player is created once and kept in a static field, so later taps reuse it.
            if (HomeActivity.buttonSound == null) {
                HomeActivity.buttonSound = MediaPlayer.create(activity.getApplicationContext(), R.raw.button11);
            }
            HomeActivity.buttonSound.start();
        }
        activity.openTransfer();
    }

}
