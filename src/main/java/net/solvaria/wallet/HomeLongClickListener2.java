package net.solvaria.wallet;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.view.View;

/**
 * buttonSound is static and shared, so it is created lazily. The extra is set before the branch,
 * so greetingsIntent carries it either way. Until GreetingsOnboardingPrefsName is true, the
 * onboarding dialog replaces opening greetings. Returning true consumes the long press.
 */
class HomeLongClickListener2 implements View.OnLongClickListener {
    final HomeActivity activity;
    final SharedPreferences preferences;

    HomeLongClickListener2(HomeActivity activity, SharedPreferences preferences) {
        this.activity = activity;
        this.preferences = preferences;
    }

    @Override
    public boolean onLongClick(View view) {
        if (activity.soundEnabled) {
            if (HomeActivity.buttonSound == null) {
                HomeActivity.buttonSound = MediaPlayer.create(activity.getApplicationContext(), R.raw.button11);
            }
            HomeActivity.buttonSound.start();
        }
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(1000);
        }
        activity.greetingsIntent.putExtra("IS_START_FROM_PAY", "true");
        if (!preferences.getBoolean("GreetingsOnboardingPrefsName", false)) {
            activity.showQrCodeDialog(activity.getString(R.string.payOnboarding));
        } else {
            activity.openGreetings();
        }
        return true;
    }
}
