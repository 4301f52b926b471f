/*
 * Dismisses the dialog on any button click, ignoring which button was pressed.
 */
package net.solvaria.wallet;

import android.content.DialogInterface;

class FingerprintDialogListener implements DialogInterface.OnClickListener {
    final FingerprintActivity activity;

    FingerprintDialogListener(FingerprintActivity fingerprintActivity) {
        this.activity = fingerprintActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The button index i is not checked, so positive, negative and neutral buttons all just
        // close the dialog.
        dialogInterface.dismiss();
    }
}
