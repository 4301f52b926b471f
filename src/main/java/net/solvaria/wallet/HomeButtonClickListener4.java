package net.solvaria.wallet;

import android.media.MediaPlayer;
import android.view.View;

class HomeButtonClickListener4 implements View.OnClickListener {

    final HomeActivity homeActivity;

    final Boolean allowed;

    HomeButtonClickListener4(HomeActivity homeActivity, Boolean allowed) {
        this.homeActivity = homeActivity;
        this.allowed = allowed;
    }

    @Override
    public void onClick(View view) {
        if (homeActivity.soundEnabled) {
            if (HomeActivity.buttonSound == null) {
                HomeActivity.buttonSound = MediaPlayer.create(
                        homeActivity.getApplicationContext(),
                        R.raw.button11);
            }
            HomeActivity.buttonSound.start();
        }
        if (allowed) {
            homeActivity.showRewardedVideoDialog();
        } else {
            homeActivity.showToastMessage(
                    homeActivity.getString(R.string.comingSoon));
        }
    }
}
