package net.solvaria.wallet;

import android.media.MediaPlayer;
import android.preference.PreferenceManager;
import android.view.View;

/**
 * Receive button: until ReceiveValueOnboardingPrefsName is set, the receive onboarding dialog
 * shows first; then the own QR code screen opens.
 */
class HomeOnboardingClickListener implements View.OnClickListener {

    final HomeActivity activity;

    HomeOnboardingClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.soundEnabled) {
            if (HomeActivity.buttonSound == null) {
                HomeActivity.buttonSound = MediaPlayer.create(activity.getApplicationContext(), R.raw.button11);
            }
            HomeActivity.buttonSound.start();
        }
        if (!PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("ReceiveValueOnboardingPrefsName", false)) {
            activity.showReceiveQrCodeDialog(activity.getString(R.string.receiveOnboarding));
        } else {
            activity.openQrGenerate();
        }
    }
}
