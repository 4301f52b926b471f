/*
 * Handler for a two-button TransferActivity dialog: the positive button dismisses it and resets
 * the selected contact button, and the negative button only dismisses it.
 */
package net.solvaria.wallet;

import android.content.DialogInterface;

class TransferDialogClickListener2 implements DialogInterface.OnClickListener {
    final TransferActivity activity;

    TransferDialogClickListener2(TransferActivity transferActivity) {
        activity = transferActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Other button codes, such as neutral, match no case, so they do nothing here.
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                dialog.dismiss();
                activity.resetSelectedContactButton();
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                dialog.dismiss();
                break;
        }
    }
}
