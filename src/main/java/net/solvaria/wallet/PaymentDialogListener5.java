/*
 * Whatever button is pressed, dismisses the dialog and then calls openSignIn on the payment
 * screen, so every choice leads to sign-in.
 */
package net.solvaria.wallet;

import android.content.DialogInterface;

class PaymentDialogListener5 implements DialogInterface.OnClickListener {

    final PaymentActivity paymentActivity;

    PaymentDialogListener5(PaymentActivity paymentActivity) {
        this.paymentActivity = paymentActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        dialog.dismiss();

        paymentActivity.openSignIn();

    }

}
