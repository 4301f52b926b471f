/*
 * Handles a home screen button. When sound is on it plays a click. It then either shows an
 * onboarding dialog or goes straight to the pay input screen, depending on a stored flag.
 */
package net.solvaria.wallet;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.view.View;

class HomeButtonClickListener3 implements View.OnClickListener {
    final HomeActivity activity;
    final SharedPreferences preferences;

    HomeButtonClickListener3(HomeActivity activity, SharedPreferences preferences) {
        this.activity = activity;
        this.preferences = preferences;
    }

    @Override
    public void onClick(View v) {
        if (activity.soundEnabled) {
            // Static player created on the first click and shared by all later clicks.
            if (HomeActivity.buttonSound == null)
                HomeActivity.buttonSound = MediaPlayer.create(activity.getApplicationContext(), R.raw.button11);
            HomeActivity.buttonSound.start();
        }
        // Until the boolean "PayOnboardingPrefsName" is true in the given preferences, the
        // onboarding dialog is shown instead of the pay screen. A missing key counts as false.
        if (!preferences.getBoolean("PayOnboardingPrefsName", false))
            activity.showCameraQrCodeDialog(activity.getString(R.string.payOnboarding));
        else
            activity.openInputPay();
    }
}
