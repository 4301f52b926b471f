package net.solvaria.wallet;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.view.View;

class HomeLongClickListener3 implements View.OnLongClickListener {

    final HomeActivity activity;

    HomeLongClickListener3(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {

        if (activity.soundEnabled) {
            if (HomeActivity.buttonSound == null) HomeActivity.buttonSound = MediaPlayer.create(activity.getApplicationContext(), R.raw.button11);
            HomeActivity.buttonSound.start();
        }
        Vibrator vibrator = (Vibrator)activity.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) vibrator.vibrate(1000);

        activity.greetingsIntent.putExtra("IS_START_FROM_PAY", "false");
        activity.openGreetings();
        return true;

    }
}
