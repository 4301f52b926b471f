/*
 * Long-press handler for HomeActivity that plays a click sound when soundEnabled is set, vibrates
 * for one second and asks for confirmation before deleting the transaction history.
 */
package net.solvaria.wallet;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.view.View;

class HomeLongClickListener5 implements View.OnLongClickListener {

    final HomeActivity activity;

    HomeLongClickListener5(HomeActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {

        if (activity.soundEnabled) {
            // The MediaPlayer is created lazily the first time and kept in a static field, so
            // later presses reuse the same player.
            if (HomeActivity.buttonSound == null)
                HomeActivity.buttonSound = MediaPlayer.create(activity.getApplicationContext(), R.raw.button11);
            HomeActivity.buttonSound.start();
        }

        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);

        if (vibrator != null) {
            // Vibrate for 1 second
            vibrator.vibrate(1000L);
        }

        activity.showDeleteContinueConfirm(activity.getString(R.string.deleteTransactionsHistory));

        // Returning true consumes the long press so no ordinary click follows it.
        return true;
    }
}
