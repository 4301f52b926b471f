/*
 * Dialog button handler for any button that dismisses the dialog and then asks the VIP payment
 * activity to go to sign-in.
 */
package net.solvaria.wallet;

import android.content.DialogInterface;

class VipPaymentDialogListener2 implements DialogInterface.OnClickListener {
    final VIPPaymentActivity activity;

    VipPaymentDialogListener2(VIPPaymentActivity vIPpaymentActivity) {
        this.activity = vIPpaymentActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.goToSignIn();
    }
}
