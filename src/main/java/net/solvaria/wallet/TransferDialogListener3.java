/*
 * Dialog handler for TransferActivity in which only the positive button acts, by calling
 * showValueConfirmDialog. The negative button and any other button change nothing, and the dialog
 * is not dismissed here.
 */
package net.solvaria.wallet;

import android.content.DialogInterface;

class TransferDialogListener3 implements DialogInterface.OnClickListener {

    final TransferActivity activity;

    TransferDialogListener3(TransferActivity transferActivity) {
        activity = transferActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        switch (i) {
            case DialogInterface.BUTTON_NEGATIVE:
                break;
            case DialogInterface.BUTTON_POSITIVE:
                activity.showValueConfirmDialog();
                break;
        }
    }

}
