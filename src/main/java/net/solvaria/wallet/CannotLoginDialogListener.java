/*
 * Dialog button handler on the sign-in screen: it closes the dialog, shows a cannot-login toast,
 * then restarts the application, whichever button was pressed.
 */
package net.solvaria.wallet;

import android.content.DialogInterface;

class CannotLoginDialogListener implements DialogInterface.OnClickListener {
    final SignInActivity activity;

    CannotLoginDialogListener(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.showToast(activity.getString(R.string.cannotLogin), activity.getString(R.string.tryAgain));
        activity.restartApplication();
    }
}
