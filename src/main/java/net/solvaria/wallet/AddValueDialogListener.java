/*
 * Handles a dialog button press by opening the Google Play settings screen for the value captured
 * at construction, then dismissing the dialog; the button index is ignored.
 */
package net.solvaria.wallet;

import android.content.DialogInterface;

class AddValueDialogListener implements DialogInterface.OnClickListener {
    final AddValueActivity activity;
    final String value;

    AddValueDialogListener(AddValueActivity addValueActivity, String str) {
        this.activity = addValueActivity;
        this.value = str;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.activity.openGooglePlaySettings(this.value);
        dialogInterface.dismiss();
    }
}
