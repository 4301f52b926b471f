package net.solvaria.wallet;

import android.content.DialogInterface;

class CustomBackgroundDialogClickListener implements DialogInterface.OnClickListener {
    final CustomBackgroundPaymentActivity activity;

    CustomBackgroundDialogClickListener(CustomBackgroundPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.openDescription();
    }
}
