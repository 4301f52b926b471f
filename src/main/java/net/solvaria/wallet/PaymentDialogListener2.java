/*
 * Dialog button handler for the payment screen. It dismisses the dialog, then shows the failure
 * result, whichever button index is passed.
 */
package net.solvaria.wallet;

import android.content.DialogInterface;

class PaymentDialogListener2 implements DialogInterface.OnClickListener {
    final PaymentActivity activity;

    PaymentDialogListener2(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.showFailResult();
    }
}
