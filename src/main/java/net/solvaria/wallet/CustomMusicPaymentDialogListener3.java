/*
 * Dialog button handler for CustomMusicPaymentActivity. The positive button calls fetchFingerprint
 * and the negative button calls goToOpen.
 */
package net.solvaria.wallet;

import android.content.DialogInterface;

class CustomMusicPaymentDialogListener3 implements DialogInterface.OnClickListener {

    final CustomMusicPaymentActivity activity;

    CustomMusicPaymentDialogListener3(CustomMusicPaymentActivity cmpActivity) {
        activity = cmpActivity;
    }

    @Override
    public void onClick(
            final DialogInterface dialogInterface,
            final int i) {
        // Any other button, such as neutral, matches no case and does nothing. The handler itself
        // does not call dismiss.
        switch (i) {
            case DialogInterface.BUTTON_POSITIVE:
                activity.fetchFingerprint();
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                activity.goToOpen();
                break;
        }
    }
}
