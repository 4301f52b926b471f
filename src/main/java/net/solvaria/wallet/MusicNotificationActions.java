/*
 * Receives the notification's button broadcasts and drives HomeActivity's shared music player.
 * Play and pause both toggle according to isPlaying, while stop pauses playback and then cancels
 * the notification.
 */
package net.solvaria.wallet;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MusicNotificationActions extends BroadcastReceiver {

    /**
     * Toggle between play and pause
     */
    private void togglePlayback() {

        if (HomeActivity.musicPlayer.isPlaying()) {

            // Pause playback
            HomeActivity.musicPlayer.pause();

        } else {

            // Start playback
            HomeActivity.musicPlayer.playMusic();

        }

    }

    @Override
    public void onReceive(Context context, Intent intent) {

        final String action = intent.getAction();

        if(action.equals("net.solvaria.wallet.play") || action.equals("net.solvaria.wallet.pause")) {

            // Toggle playback
            togglePlayback();

        } else if(action.equals("net.solvaria.wallet.stop")) {

            // Pause playback and remove the notification
            HomeActivity.musicPlayer.pause();

            // Id 3 is the id MusicNotificationActivity posts under, and that activity must already
            // have set its static manager.
            MusicNotificationActivity.notificationManager.cancel(3);

        }

    }

}
