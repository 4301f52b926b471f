/*
 * Dialog button handler that dismisses the dialog and then opens sign-in on PaymentActivity. It
 * does not check which, so every button acts the same.
 */
package net.solvaria.wallet;

import android.content.DialogInterface;

class PaymentDialogListener6 implements DialogInterface.OnClickListener {

    final PaymentActivity paymentActivity;

    PaymentDialogListener6(PaymentActivity paymentActivity) {
        this.paymentActivity = paymentActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        paymentActivity.openSignIn();
    }
}
