/*
 * Dialog button handler that dismisses the dialog and then calls openDescriptionPage. The button
 * index n is ignored, so any button bound to it behaves the same.
 */
package net.solvaria.wallet;

import android.content.DialogInterface;

class CastValuePaymentCloseListener implements DialogInterface.OnClickListener {
    final CastValuePaymentActivity activity;

    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        dialogInterface.dismiss();
        this.activity.openDescriptionPage();
    }

    CastValuePaymentCloseListener(final CastValuePaymentActivity castValuePaymentActivity) {
        this.activity = castValuePaymentActivity;
    }
}
