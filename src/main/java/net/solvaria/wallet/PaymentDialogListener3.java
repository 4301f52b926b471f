/*
 * Dialog button handler for PaymentActivity that dismisses the dialog and then calls
 * openAddValueActivity, ignoring which button fired.
 */
package net.solvaria.wallet;

import android.content.DialogInterface;

class PaymentDialogListener3 implements DialogInterface.OnClickListener {

    final PaymentActivity activity;

    PaymentDialogListener3(PaymentActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        activity.openAddValueActivity();
    }
}
