/*
 * Shows the sign-in error message in a dialog at the bottom of the screen. Its only button, Retry,
 * hands this runnable to RetryLoginDialogListener.
 */
package net.solvaria.wallet;

import android.app.AlertDialog;
import android.view.Gravity;

class SignInErrorDialogRunnable implements Runnable {

    final SignInActivity signInActivity;
    final String message;

    SignInErrorDialogRunnable(SignInActivity signInActivity, String message) {
        this.signInActivity = signInActivity;
        this.message = message;
    }

    @Override
    public void run() {

        AlertDialog alertDialog = new AlertDialog.Builder(signInActivity).create();
        alertDialog.getWindow().setGravity(Gravity.BOTTOM);
        alertDialog.setMessage(message);
        // The dialog is not cancelable, so back presses and outside touches leave it open and
        // Retry is the one way out.
        alertDialog.setCancelable(false);
        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, signInActivity.getString(R.string.retry),
                new RetryLoginDialogListener(this));

        alertDialog.show();

    }

}
