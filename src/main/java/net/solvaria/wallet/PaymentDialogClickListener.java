package net.solvaria.wallet;

import android.content.DialogInterface;

class PaymentDialogClickListener implements DialogInterface.OnClickListener {

    final PaymentActivity activity;

    PaymentDialogClickListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // Close the dialog box
        dialog.dismiss();
        activity.showFailResult();
    }
}
