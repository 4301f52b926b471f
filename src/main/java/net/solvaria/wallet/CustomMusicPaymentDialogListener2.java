/*
 * Handles a dialog click by dismissing the dialog and moving the owning CustomMusicPaymentActivity
 * on through goToDescription.
 */
package net.solvaria.wallet;

import android.content.DialogInterface;

class CustomMusicPaymentDialogListener2 implements DialogInterface.OnClickListener {

    final CustomMusicPaymentActivity customMusicPaymentActivity;

    CustomMusicPaymentDialogListener2(CustomMusicPaymentActivity customMusicPaymentActivity) {
        this.customMusicPaymentActivity = customMusicPaymentActivity;
    }

    /**
     * The which argument is ignored, so every button wired to this listener behaves the same.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        customMusicPaymentActivity.goToDescription();
    }
}
