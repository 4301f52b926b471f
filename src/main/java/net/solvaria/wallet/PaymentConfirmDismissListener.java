/*
 * Dialog button listener that dismisses the dialog and opens PaymentActivity's add-value screen
 * regardless of which button was pressed.
 */
package net.solvaria.wallet;

import android.content.DialogInterface;

class PaymentConfirmDismissListener implements DialogInterface.OnClickListener {

    private final PaymentActivity paymentActivity;

    PaymentConfirmDismissListener(final PaymentActivity paymentActivity) {
        this.paymentActivity = paymentActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        paymentActivity.openAddValueActivity();
    }
}
