/*
 * Dialog handler for ProfileActivity. The positive button saves the gender female, and the
 * negative button only closes the dialog.
 */
package net.solvaria.wallet;

import android.content.DialogInterface;

class ProfileDialogListener3 implements DialogInterface.OnClickListener {
    final ProfileActivity activity;

    ProfileDialogListener3(ProfileActivity profileActivity) {
        activity = profileActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Any other button returns before the dismiss call, so this handler leaves the dialog
        // open.
        switch (i) {
            case DialogInterface.BUTTON_POSITIVE:
                activity.saveGender("female");
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                break;
            default:
                return;
        }
        dialogInterface.dismiss();
    }

}
