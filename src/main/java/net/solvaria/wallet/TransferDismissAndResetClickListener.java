package net.solvaria.wallet;

import android.content.DialogInterface;

class TransferDismissAndResetClickListener implements DialogInterface.OnClickListener {

    final TransferActivity transferActivity;

    TransferDismissAndResetClickListener(TransferActivity transferActivity) {
        this.transferActivity = transferActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        transferActivity.goToSignIn();
    }
}
