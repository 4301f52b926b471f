/*
 * Dialog button handler that closes the dialog and then sends the activity to sign-in, whichever
 * button was pressed.
 */
package net.solvaria.wallet;

import android.content.DialogInterface;

class CastValueDismissListener implements DialogInterface.OnClickListener {

    final CastValuePaymentActivity activity;

    CastValueDismissListener(CastValuePaymentActivity castValueActivity) {
        activity = castValueActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.goToSignIn();
    }

}
