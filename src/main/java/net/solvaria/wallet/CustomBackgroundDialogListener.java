/*
 * Dialog button handler that opens checkout only for the positive button.
 */
package net.solvaria.wallet;

import android.content.DialogInterface;

class CustomBackgroundDialogListener implements DialogInterface.OnClickListener {
    final CustomBackgroundDescriptionActivity activity;

    CustomBackgroundDialogListener(CustomBackgroundDescriptionActivity customBackgroundDescriptionActivity) {
        this.activity = customBackgroundDescriptionActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // -1 is DialogInterface.BUTTON_POSITIVE. Negative and neutral presses do nothing here.
        if (which == -1) {
            this.activity.openCheckout();
        }
    }
}
