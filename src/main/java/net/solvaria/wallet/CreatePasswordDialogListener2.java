/*
 * Whatever button is pressed, closes the dialog and then opens the password display screen.
 */
package net.solvaria.wallet;

import android.content.DialogInterface;

class CreatePasswordDialogListener2 implements DialogInterface.OnClickListener {
    final CreatePasswordActivity activity;

    CreatePasswordDialogListener2(CreatePasswordActivity createPasswordActivity) {
        this.activity = createPasswordActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Dismissed first, so the dialog is gone before the next screen is launched.
        dialogInterface.dismiss();
        this.activity.openPasswordDisplay();
    }
}
