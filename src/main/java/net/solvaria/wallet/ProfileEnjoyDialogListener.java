/*
 * Any button closes this dialog and opens the next congratulation on the profile screen, passing
 * the enjoyHKDPrize string as its text.
 */
package net.solvaria.wallet;

import android.content.DialogInterface;

class ProfileEnjoyDialogListener implements DialogInterface.OnClickListener {

    final ProfileActivity profileActivity;

    ProfileEnjoyDialogListener(ProfileActivity profileActivity) {
        this.profileActivity = profileActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        dialog.dismiss();

       profileActivity.showFourthCongratulation(profileActivity.getString(R.string.enjoyHKDPrize));

    }

}
