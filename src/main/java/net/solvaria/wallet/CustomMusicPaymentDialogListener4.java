/*
 * Dialog button handler for the custom music payment completion screen. It dismisses the dialog
 * and then calls navigateToSignIn, whichever button index n it receives.
 */
package net.solvaria.wallet;

import android.content.DialogInterface;

class CustomMusicPaymentDialogListener4 implements DialogInterface.OnClickListener {
    final CustomMusicPaymentCompleteActivity activity;

    CustomMusicPaymentDialogListener4(final CustomMusicPaymentCompleteActivity customMusicPaymentCompleteActivity) {
        this.activity = customMusicPaymentCompleteActivity;
    }

    public void onClick(final DialogInterface dialogInterface, final int n) {
        dialogInterface.dismiss();
        this.activity.navigateToSignIn();
    }
}
