package net.solvaria.wallet;

import android.content.DialogInterface;

class VisionDialogListener implements DialogInterface.OnClickListener {
    final VisionActivity activity;

    VisionDialogListener(final VisionActivity qrService) {
        this.activity = qrService;
    }

    public void onClick(final DialogInterface dialogInterface, final int n) {
        // Any button closes the dialog and returns the user to sign-in.
        dialogInterface.dismiss();
        this.activity.goToSignIn();
    }
}
