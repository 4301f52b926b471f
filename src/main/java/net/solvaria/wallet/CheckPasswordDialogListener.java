/*
 * Dialog button handler that closes the dialog and then has CheckPasswordActivity open sign-in,
 * whichever button was pressed.
 */
package net.solvaria.wallet;

import android.content.DialogInterface;

class CheckPasswordDialogListener implements DialogInterface.OnClickListener {

    final CheckPasswordActivity activity;

    CheckPasswordDialogListener(CheckPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.openSignIn();
    }
}
