/*
 * Dialog button listener that closes the dialog, then calls openAddValueActivity on
 * PaymentActivity; the button index is not checked.
 */
package net.solvaria.wallet;

import android.content.DialogInterface;

class PaymentDismissClickListener implements DialogInterface.OnClickListener {

    private final PaymentActivity paymentActivity;

    PaymentDismissClickListener(final PaymentActivity paymentActivity) {
        this.paymentActivity = paymentActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        paymentActivity.openAddValueActivity();
    }
}
