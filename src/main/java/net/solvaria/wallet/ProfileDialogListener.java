/*
 * On any button, dismisses the dialog, records the music mission as complete and then sets up the
 * gift button, in that order.
 */
package net.solvaria.wallet;

import android.content.DialogInterface;

class ProfileDialogListener implements DialogInterface.OnClickListener {

    final ProfileActivity profileActivity;

    ProfileDialogListener(ProfileActivity profileActivity) {
        this.profileActivity = profileActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        dialog.dismiss();

            profileActivity.markMusicMissionComplete();
            profileActivity.setupGiftButton();


    }

}
