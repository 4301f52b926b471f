/*
 * Closes the fingerprint dialog first and then goes to the transfer screen.
 */
package net.solvaria.wallet;

import android.content.DialogInterface;

class TransferFingerprintDismissListener2 implements DialogInterface.OnClickListener {
    final TransferFingerprintActivity activity;

    TransferFingerprintDismissListener2(TransferFingerprintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.goToTransfer();
    }
}
