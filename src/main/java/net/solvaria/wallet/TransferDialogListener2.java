/*
 * Dialog button handler that dismisses the dialog and sends the transfer screen to sign-in. It
 * does not check which, so every button acts the same.
 */
package net.solvaria.wallet;

import android.content.DialogInterface;

class TransferDialogListener2 implements DialogInterface.OnClickListener {

    final TransferActivity transferActivity;

    TransferDialogListener2(TransferActivity transferActivity) {
        this.transferActivity = transferActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        transferActivity.goToSignIn();
    }

}
