/*
 * Dialog button handler that closes the dialog first and then opens the description page. It
 * ignores which button index was pressed.
 */
package net.solvaria.wallet;

import android.content.DialogInterface;

class CastValuePaymentDialogListener implements DialogInterface.OnClickListener {
    final CastValuePaymentActivity activity;

    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        dialogInterface.dismiss();
        this.activity.openDescriptionPage();
    }

    CastValuePaymentDialogListener(final CastValuePaymentActivity castValuePaymentActivity) {
        this.activity = castValuePaymentActivity;
    }
}
