/*
 * Dialog button listener that closes the dialog and then opens sign-in from PaymentActivity, for
 * any button index.
 */
package net.solvaria.wallet;

import android.content.DialogInterface;

class PaymentCancelDismissListener implements DialogInterface.OnClickListener {

    private final PaymentActivity paymentActivity;

    PaymentCancelDismissListener(final PaymentActivity paymentActivity) {
        this.paymentActivity = paymentActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        paymentActivity.openSignIn();
    }
}
