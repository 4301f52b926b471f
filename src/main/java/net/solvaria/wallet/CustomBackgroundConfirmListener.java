package net.solvaria.wallet;

import android.content.DialogInterface;

class CustomBackgroundConfirmListener implements DialogInterface.OnClickListener {
    final CustomBackgroundPaymentActivity activity;

    CustomBackgroundConfirmListener(CustomBackgroundPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                activity.requestFingerprint();
                break;

            case DialogInterface.BUTTON_NEGATIVE:
                activity.openHome();
                break;
        }
    }
}
