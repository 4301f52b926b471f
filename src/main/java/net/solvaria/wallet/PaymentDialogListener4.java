/*
 * Dialog button handler that, for any button, dismisses the dialog and then asks PaymentActivity
 * to fetch the last transaction date.
 */
package net.solvaria.wallet;

import android.content.DialogInterface;

class PaymentDialogListener4 implements DialogInterface.OnClickListener {

    final PaymentActivity activity;

    PaymentDialogListener4(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.fetchLastTransactionDate();
    }
}
