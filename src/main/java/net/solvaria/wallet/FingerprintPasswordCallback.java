/*
 * Handles the server's reply to a password check on the fingerprint settings screen, matched as
 * exact text. "Password is correct" unlocks the fingerprint switch and shows a success toast; any
 * other text clears the PIN field, vibrates, shows a try-again toast and asks for the keyboard.
 * Progress is hidden after every outcome.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import android.content.Context;
import android.os.Vibrator;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class FingerprintPasswordCallback implements Response.Listener<String> {

    final FingerprintSettingsActivity activity;

    FingerprintPasswordCallback(FingerprintSettingsActivity settingsActivity) {
        activity = settingsActivity;
    }

    @Override
    public void onResponse(String response) {
        TextView pinView;
        InputMethodManager inputMethodManager;

        // equals is exact and case-sensitive, so extra whitespace or different case in the reply
        // goes to a failure branch.
        if (response.equals("Password is correct")) {
            // The switch becomes clickable only on this path, so the fingerprint setting can
            // change only after a correct password.
            activity.fingerprintSwitch.setClickable(true);
            activity.showCheckedResult();
            activity.showToast(
                    activity.getString(R.string.passwordCorrect),
                    activity.getString(R.string.changeFingerprintSetting));
        } else if (response.equals("Password is incorrect")) {
            pinView = (TextView) activity.findViewById(R.id.pinView);
            pinView.setText("");
            activity.showShieldResult();
            Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                // Vibrates for one second; the null check covers a missing vibrator service.
                vibrator.vibrate(1000);
            }
            activity.showToast(
                    activity.getString(R.string.passwordIncorrect),
                    activity.getString(R.string.tryAgain));
            inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // SHOW_IMPLICIT is a hint, so the system may decline to show the keyboard.
            inputMethodManager.showSoftInput(pinView, InputMethodManager.SHOW_IMPLICIT);
        } else {
            pinView = (TextView) activity.findViewById(R.id.pinView);
            pinView.setText("");
            activity.showShieldResult();
            Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(1000);
            }
            activity.showToast(
                    activity.getString(R.string.passwordIncorrect),
                    activity.getString(R.string.tryAgain));
            inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput(pinView, InputMethodManager.SHOW_IMPLICIT);
        }

        activity.hideProgress();
    }

}
