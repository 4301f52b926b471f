/*
 * Dialog button handler for VerifyPasswordActivity that dismisses the dialog before calling
 * goToSignIn, whichever button it is attached to.
 */
package net.solvaria.wallet;

import android.content.DialogInterface;

class VerifyPasswordDialogListener implements DialogInterface.OnClickListener {

    final VerifyPasswordActivity activity;

    VerifyPasswordDialogListener(VerifyPasswordActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        activity.goToSignIn();
    }
}
