/*
 * Dialog button handler for the QR generation screen. It dismisses the dialog and then calls
 * returnToSignIn, whichever button was pressed.
 */
package net.solvaria.wallet;

import android.content.DialogInterface;

class QRGenerateDialogListener implements DialogInterface.OnClickListener {
    final QRGenerateActivity activity;

    QRGenerateDialogListener(final QRGenerateActivity qrService) {
        this.activity = qrService;
    }

    public void onClick(final DialogInterface dialogInterface, final int n) {
        dialogInterface.dismiss();
        this.activity.returnToSignIn();
    }
}
