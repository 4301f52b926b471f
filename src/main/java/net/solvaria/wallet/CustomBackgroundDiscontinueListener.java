package net.solvaria.wallet;

import android.content.DialogInterface;

/**
 * Discontinue button of the key-failure alert: closes the dialog and opens sign-in.
 */
class CustomBackgroundDiscontinueListener implements DialogInterface.OnClickListener {

    final CustomBackgroundPaymentActivity activity;

    CustomBackgroundDiscontinueListener(CustomBackgroundPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.openSignIn();
    }
}
