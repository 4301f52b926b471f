/*
 * Dialog button handler for TransferActivity: any button first dismisses the dialog and then calls
 * goToSignIn.
 */
package net.solvaria.wallet;

import android.content.DialogInterface;

class TransferDialogListener5 implements DialogInterface.OnClickListener {
    final TransferActivity activity;

    TransferDialogListener5(TransferActivity transferActivity) {
        activity = transferActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.goToSignIn();
    }
}
