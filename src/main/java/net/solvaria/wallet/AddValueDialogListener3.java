/*
 * Dialog button handler that opens the Play Store settings through the activity and then dismisses
 * the dialog, whichever button was pressed.
 */
package net.solvaria.wallet;

import android.content.DialogInterface;

class AddValueDialogListener3 implements DialogInterface.OnClickListener {
    final AddValueActivity activity;

    AddValueDialogListener3(AddValueActivity addValueActivity) {
        this.activity = addValueActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.openPlayStoreSettings();
        dialog.dismiss();
    }
}
