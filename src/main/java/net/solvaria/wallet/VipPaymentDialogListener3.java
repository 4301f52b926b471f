package net.solvaria.wallet;

import android.content.DialogInterface;

class VipPaymentDialogListener3 implements DialogInterface.OnClickListener {
    final VIPPaymentActivity activity;

    VipPaymentDialogListener3(VIPPaymentActivity activityRef) {
        activity = activityRef;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any button dismisses the dialog, and then the screen closes.
        dialog.dismiss();
        activity.delayedFinish();
    }
}
