/*
 * Dialog button handler for any button that dismisses the dialog first and only then asks the
 * activity to open sign-in.
 */
package net.solvaria.wallet;

import android.content.DialogInterface;

class CreatePasswordDialogListener3 implements DialogInterface.OnClickListener {
    final CreatePasswordActivity activity;

    CreatePasswordDialogListener3(CreatePasswordActivity createPasswordActivity) {
        this.activity = createPasswordActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.openSignIn();
    }
}
