package net.solvaria.wallet;

import android.content.DialogInterface;

class HomeRestoreBackgroundDialogListener implements DialogInterface.OnClickListener {
    final HomeActivity activity;

    HomeRestoreBackgroundDialogListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case -2:
                dialog.dismiss();
                return;
            case -1:
                this.activity.disableCameraButton();
                dialog.dismiss();
                return;
            default:
                return;
        }
    }
}
