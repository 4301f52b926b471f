package net.solvaria.wallet;

import android.content.DialogInterface;

class TransferDialogListener4 implements DialogInterface.OnClickListener {

    final TransferActivity activity;

    TransferDialogListener4(TransferActivity transferActivity) {
        activity = transferActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The value is confirmed: go on to the last "transfer X to Y?" dialog.
        if (i == DialogInterface.BUTTON_POSITIVE) {
            activity.showConfirmTransferDialog();
        }
    }
}
