/*
 * Dialog button handler for the VIP payment screen. It dismisses the dialog and then calls
 * goToSignIn, whatever the button index.
 */
package net.solvaria.wallet;

import android.content.DialogInterface;

class VipPaymentDismissListener implements DialogInterface.OnClickListener {
    final VIPPaymentActivity activity;

    VipPaymentDismissListener(final VIPPaymentActivity vipPaymentActivity) {
        this.activity = vipPaymentActivity;
    }

    public void onClick(final DialogInterface dialogInterface, final int n) {
        dialogInterface.dismiss();
        this.activity.goToSignIn();
    }
}
