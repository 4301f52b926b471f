/*
 * Handles gender dialog buttons: positive saves "male" through saveGender and closes the dialog,
 * negative only closes it.
 */
package net.solvaria.wallet;

import android.content.DialogInterface;

class ProfileGenderDialogListener2 implements DialogInterface.OnClickListener {

    final ProfileActivity profileActivity;

    ProfileGenderDialogListener2(ProfileActivity profileActivity) {
        this.profileActivity = profileActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                profileActivity.saveGender("male");
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                break;
            // Any other which value, such as the neutral button or a list item index, returns
            // without dismissing, so the dialog stays open.
            default:
                return;
        }
        dialog.dismiss();
    }
}
