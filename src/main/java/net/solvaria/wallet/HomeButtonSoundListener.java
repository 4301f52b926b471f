/*
 * Click handler that plays a button sound when the activity's sound setting is on, and then always
 * opens the profile.
 */
package net.solvaria.wallet;

import android.media.MediaPlayer;
import android.view.View;

class HomeButtonSoundListener implements View.OnClickListener {
    final HomeActivity activity;

    HomeButtonSoundListener(HomeActivity homeActivity) {
        activity = homeActivity;
    }

    @Override
    public void onClick(View v) {
        if (activity.soundEnabled) {
            // The player is static, so it is created once on first use and then shared by later
            // clicks and by every HomeActivity instance.
            if (HomeActivity.buttonSound == null) {
                HomeActivity.buttonSound = MediaPlayer
                        .create(activity.getApplicationContext(), R.raw.button11);
            }
            HomeActivity.buttonSound.start();
        }
        activity.openProfile();
    }
}
