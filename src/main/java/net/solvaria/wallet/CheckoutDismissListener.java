/*
 * Button handler for a checkout dialog that closes the dialog and does nothing else, whichever
 * button was pressed.
 */
package net.solvaria.wallet;

import android.content.DialogInterface;

class CheckoutDismissListener implements DialogInterface.OnClickListener {
    final CheckoutActivity activity;

    CheckoutDismissListener(CheckoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
