/*
 * Dialog button handler that only dismisses the dialog, for any button, and leaves the transfer
 * complete screen open.
 */
package net.solvaria.wallet;

import android.content.DialogInterface;

class TransferCompleteDialogListener implements DialogInterface.OnClickListener {
    final TransferCompleteActivity activity;

    TransferCompleteDialogListener(TransferCompleteActivity transferCompleteActivity) {
        this.activity = transferCompleteActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
