/*
 * Dialog button handler for ProfileActivity: any button dismisses the dialog and then calls the
 * activity's returnToSignIn.
 */
package net.solvaria.wallet;

import android.content.DialogInterface;

class ProfileDialogListener4 implements DialogInterface.OnClickListener {
    final ProfileActivity activity;

    ProfileDialogListener4(ProfileActivity profileActivity) {
        activity = profileActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.returnToSignIn();
    }
}
