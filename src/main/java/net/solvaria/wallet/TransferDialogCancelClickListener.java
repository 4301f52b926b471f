package net.solvaria.wallet;

import android.content.DialogInterface;

class TransferDialogCancelClickListener implements DialogInterface.OnClickListener {

    final TransferActivity transferActivity;

    TransferDialogCancelClickListener(TransferActivity transferActivity) {
        this.transferActivity = transferActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        transferActivity.goToSignIn();
    }
}
