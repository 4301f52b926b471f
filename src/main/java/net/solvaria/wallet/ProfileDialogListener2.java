/*
 * Dialog button handler that dismisses the dialog, marks the HKD prize mission complete and then
 * sets up the gift button, whichever button was pressed.
 */
package net.solvaria.wallet;

import android.content.DialogInterface;

class ProfileDialogListener2 implements DialogInterface.OnClickListener {

    final ProfileActivity profileActivity;

    ProfileDialogListener2(ProfileActivity profileActivity) {
        this.profileActivity = profileActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        profileActivity.markHkdPrizeMissionComplete();
        profileActivity.setupGiftButton();
    }
}
