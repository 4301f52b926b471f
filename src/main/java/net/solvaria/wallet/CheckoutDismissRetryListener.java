/*
 * Dialog button listener for checkout that dismisses the dialog first and then calls killApp on
 * CheckoutActivity, whichever button index it receives.
 */
package net.solvaria.wallet;

import android.content.DialogInterface;

class CheckoutDismissRetryListener implements DialogInterface.OnClickListener {

    private final CheckoutActivity checkoutActivity;

    CheckoutDismissRetryListener(final CheckoutActivity checkoutActivity) { this.checkoutActivity = checkoutActivity; }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        checkoutActivity.killApp();
    }
}
