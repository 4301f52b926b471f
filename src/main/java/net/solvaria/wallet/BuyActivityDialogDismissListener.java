/*
 * Dialog button handler that only dismisses the dialog, whichever button was pressed, and changes
 * no BuyActivity state.
 */
package net.solvaria.wallet;

import android.content.DialogInterface;

class BuyActivityDialogDismissListener implements DialogInterface.OnClickListener {

    final BuyActivity buyActivity;

    BuyActivityDialogDismissListener(BuyActivity buyActivity) {
        this.buyActivity = buyActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
