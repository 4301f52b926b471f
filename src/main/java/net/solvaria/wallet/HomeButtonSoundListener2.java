/*
 * Home button handler that plays a click sound when the activity's soundEnabled is set and then
 * opens the VIP screen. openVip runs whether or not the sound played.
 */
package net.solvaria.wallet;

import android.media.MediaPlayer;
import android.view.View;

class HomeButtonSoundListener2
    implements android.view.View.OnClickListener
{

    final HomeActivity activity;

    HomeButtonSoundListener2(HomeActivity homeactivity)
    {
        super();
        activity = homeactivity;
    }

    @Override
    public void onClick(View view)
    {
        if (activity.soundEnabled)
        {
            // The sound player is a static field created once from the application context and
            // shared by all HomeActivity instances. Later taps reuse it.
            if (HomeActivity.buttonSound == null)
            {
                HomeActivity.buttonSound = MediaPlayer.create(activity.getApplicationContext(), R.raw.button11);
            }
            HomeActivity.buttonSound.start();
        }
        activity.openVip();
    }
}
