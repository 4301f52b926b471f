/*
 * Handles a BuyActivity dialog button by closing the dialog and then calling exitApp.
 */
package net.solvaria.wallet;

import android.content.DialogInterface;

class BuyDialogListener implements DialogInterface.OnClickListener {

    final BuyActivity buyActivity;

    BuyDialogListener(BuyActivity buyActivity) {
        this.buyActivity = buyActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which argument is ignored, so every button wired to this listener dismisses the
        // dialog and exits.
        dialog.dismiss();
        buyActivity.exitApp();
    }
}
