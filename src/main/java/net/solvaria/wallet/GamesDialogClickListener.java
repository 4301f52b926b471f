package net.solvaria.wallet;

import android.content.DialogInterface;

class GamesDialogClickListener implements DialogInterface.OnClickListener {
    final GamesActivity activity;

    GamesDialogClickListener(GamesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.returnToSignIn();
    }
}
