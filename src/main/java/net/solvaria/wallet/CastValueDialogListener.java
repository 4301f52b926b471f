package net.solvaria.wallet;

import android.content.DialogInterface;

/**
 * Closes the dialog first, then sends the user to sign-in.
 */
class CastValueDialogListener implements DialogInterface.OnClickListener {
    final CastValuePaymentCompleteActivity activity;

    CastValueDialogListener(CastValuePaymentCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.openSignIn();
    }
}
