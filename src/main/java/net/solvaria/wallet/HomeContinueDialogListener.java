package net.solvaria.wallet;

import android.content.DialogInterface;

class HomeContinueDialogListener implements DialogInterface.OnClickListener {
    final HomeActivity activity;

    HomeContinueDialogListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case -2:
                dialog.dismiss();
                return;
            case -1:
                this.activity.showDeleteConfirm(this.activity.getString(R.string.confirmDeleteTransactionsHistory));
                dialog.dismiss();
                return;
            default:
                return;
        }
    }
}
