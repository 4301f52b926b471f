/*
 * Home-screen click handler. It plays a button sound when sound is on, then either shows a
 * coming-soon message or opens the mall, depending on HomeActivity.signatureCheckEnabled.
 */
package net.solvaria.wallet;

import android.media.MediaPlayer;
import android.view.View;

class HomeClickListener2 implements View.OnClickListener {
    final HomeActivity homeActivity;

    HomeClickListener2(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onClick(View v) {
        if (homeActivity.soundEnabled) {
            // The MediaPlayer is created once, on first use, and kept in a static field, so later
            // taps reuse it.
            if (HomeActivity.buttonSound == null) {
                HomeActivity.buttonSound = MediaPlayer.create(homeActivity.getApplicationContext(), R.raw.button11);
            }
            HomeActivity.buttonSound.start();
        }
        if (HomeActivity.signatureCheckEnabled) {
            homeActivity.showToastMessage(homeActivity.getString(R.string.comingSoon));
        } else {
            homeActivity.openMall();
        }
    }
}
