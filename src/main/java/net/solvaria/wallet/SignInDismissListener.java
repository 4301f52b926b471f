package net.solvaria.wallet;

import android.content.DialogInterface;

/**
 * Only closes the dialog and leaves the sign-in screen as it is.
 */
class SignInDismissListener implements DialogInterface.OnClickListener {
    final SignInActivity activity;

    SignInDismissListener(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
