package net.solvaria.wallet;

import com.android.volley.Response;
import android.content.Context;
import android.os.Vibrator;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/**
 * Only the exact reply "Password is correct" counts as success; "Password is incorrect" and any
 * other reply are handled the same failing way.
 */
class VerifyPasswordResponseHandler implements Response.Listener<String> {
    final VerifyPasswordActivity activity;

    VerifyPasswordResponseHandler(VerifyPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        // fromActivity picks the next screen; null or any other value leaves the user here.
        if (response.equals("Password is correct")) {
            if (activity.fromActivity != null) {
                if (activity.fromActivity.equals("fingerprint")) {
                    activity.goToCreatePassword();
                } else if (activity.fromActivity.equals("home")) {
                    activity.goToSignIn();
                }
            }
        } else if (response.equals("Password is incorrect")) {
            TextView editText = activity.findViewById(R.id.pinView);
            editText.setText("");
            Vibrator v = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            if (v != null) {
                v.vibrate(1000);
            }
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            // The third failure disables the verify button and resets the count, so the next
            // lockout also needs three failures.
            activity.attemptCount++;
            if (activity.attemptCount >= 3) {
                activity.verifyButton.setEnabled(false);
                activity.attemptCount = 0;
                activity.showToast(activity.getString(R.string.passwordIncorrect), activity.getString(R.string.tryAgainAfter30Seconds));
                // Only the lockout schedules the re-enable, after 30000 ms (30 s).
                activity.handler.postDelayed(new EnableButtonRunnable(this), 30000);
            } else {
                activity.showToast(activity.getString(R.string.passwordIncorrect), activity.getString(R.string.tryAgain));
            }
        } else {
            TextView editText = activity.findViewById(R.id.pinView);
            editText.setText("");
            Vibrator v = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            if (v != null) {
                v.vibrate(1000);
            }
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            activity.attemptCount++;
            if (activity.attemptCount >= 3) {
                activity.verifyButton.setEnabled(false);
                activity.attemptCount = 0;
                activity.showToast(activity.getString(R.string.passwordIncorrect), activity.getString(R.string.tryAgainAfter30Seconds));
                activity.handler.postDelayed(new EnableButtonRunnable2(this), 30000);
            } else {
                activity.showToast(activity.getString(R.string.passwordIncorrect), activity.getString(R.string.tryAgain));
            }
        }
        // Progress is hidden on every branch.
        activity.hideProgress();
    }
}
