package net.solvaria.wallet;

import android.content.DialogInterface;

class DonationDialogClickListener implements DialogInterface.OnClickListener {

    final DonationActivity activity;

    DonationDialogClickListener(DonationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.goToSignIn();
    }
}
