/*
 * Dismisses the dialog first, then sends the user from the VIP payment completion screen to
 * sign-in.
 */
package net.solvaria.wallet;

import android.content.DialogInterface;

class VipPaymentDismissListener2 implements DialogInterface.OnClickListener {
    final VIPPaymentCompleteActivity activity;

    VipPaymentDismissListener2(VIPPaymentCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.goToSignIn();
    }
}
