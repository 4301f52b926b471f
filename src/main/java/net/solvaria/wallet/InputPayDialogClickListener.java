package net.solvaria.wallet;

import android.content.DialogInterface;

class InputPayDialogClickListener implements DialogInterface.OnClickListener {
    final InputPayActivity activity;

    InputPayDialogClickListener(InputPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.goToSignIn();
    }
}
