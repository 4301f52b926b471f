/*
 * Dialog button handler for CustomBackgroundPaymentCompleteActivity that, whichever button it is
 * attached to, dismisses the dialog first and then calls openSignIn on the activity.
 */
package net.solvaria.wallet;

import android.content.DialogInterface;

class CustomBackgroundPaymentDialogListener implements DialogInterface.OnClickListener {

    final CustomBackgroundPaymentCompleteActivity activity;

    CustomBackgroundPaymentDialogListener(CustomBackgroundPaymentCompleteActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.openSignIn();
    }
}
