/*
 * Dialog button listener that only dismisses the dialog; it holds the CheckoutActivity but never
 * calls into it.
 */
package net.solvaria.wallet;

import android.content.DialogInterface;

class CheckoutDismissListener2 implements DialogInterface.OnClickListener {

    private final CheckoutActivity checkoutActivity;

    CheckoutDismissListener2(final CheckoutActivity checkoutActivity) { this.checkoutActivity = checkoutActivity; }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
