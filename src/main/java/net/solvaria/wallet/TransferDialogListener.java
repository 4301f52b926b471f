package net.solvaria.wallet;

import android.content.DialogInterface;

class TransferDialogListener implements DialogInterface.OnClickListener {


    final TransferActivity transferActivity;

    TransferDialogListener(TransferActivity transferActivity) {
        this.transferActivity = transferActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // Runs for any button. The dialog closes before the sign-in screen opens.
        dialog.dismiss();

        transferActivity.goToSignIn();

    }

}
