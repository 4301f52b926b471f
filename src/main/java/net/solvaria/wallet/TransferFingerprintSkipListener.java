/*
 * Closes the fingerprint dialog and then goes to sign-in. TransferFingerprintDismissListener2
 * returns to the transfer screen instead.
 */
package net.solvaria.wallet;

import android.content.DialogInterface;

class TransferFingerprintSkipListener implements DialogInterface.OnClickListener {
    final TransferFingerprintActivity activity;

    TransferFingerprintSkipListener(TransferFingerprintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.goToSignIn();
    }
}
