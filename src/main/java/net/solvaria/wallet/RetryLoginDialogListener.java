/*
 * Dialog button handler owned by SignInErrorDialogRunnable. It dismisses the dialog, shows the
 * cannot-login and try-again toast through the owner's SignInActivity, and then has that activity
 * restart the application.
 */
package net.solvaria.wallet;

import android.content.DialogInterface;

class RetryLoginDialogListener implements DialogInterface.OnClickListener {
    final SignInErrorDialogRunnable owner;

    RetryLoginDialogListener(SignInErrorDialogRunnable signInErrorDialogRunnable) {
        this.owner = signInErrorDialogRunnable;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        SignInActivity signInActivity = this.owner.signInActivity;
        signInActivity.showToast(signInActivity.getString(R.string.cannotLogin), this.owner.signInActivity.getString(R.string.tryAgain));
        this.owner.signInActivity.restartApplication();
    }
}
