/*
 * Dialog button handler that closes the dialog and then moves the custom music payment activity on
 * to its description step, whichever button was pressed.
 */
package net.solvaria.wallet;

import android.content.DialogInterface;

class CustomMusicPaymentDialogListener implements DialogInterface.OnClickListener {

    final CustomMusicPaymentActivity customMusicPaymentActivity;

    CustomMusicPaymentDialogListener(CustomMusicPaymentActivity customMusicPaymentActivity) {
        this.customMusicPaymentActivity = customMusicPaymentActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        customMusicPaymentActivity.goToDescription();
    }
}
