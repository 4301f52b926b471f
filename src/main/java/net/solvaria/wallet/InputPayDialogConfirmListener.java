package net.solvaria.wallet;

import android.content.DialogInterface;

class InputPayDialogConfirmListener implements DialogInterface.OnClickListener {
    final InputPayActivity activity;

    InputPayDialogConfirmListener(InputPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.goToSignIn();
    }
}
