/*
 * Dialog button listener that dismisses the dialog and returns PayActivity to the pay input screen
 * for any button.
 */
package net.solvaria.wallet;

import android.content.DialogInterface;

class PayDismissCancelListener implements DialogInterface.OnClickListener {

    private final PayActivity payActivity;

    PayDismissCancelListener(final PayActivity payActivity) {
        this.payActivity = payActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        payActivity.goToInputPay();
    }
}
