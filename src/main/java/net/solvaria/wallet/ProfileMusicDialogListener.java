/*
 * Dialog listener that dismisses the dialog and then shows ProfileActivity's third congratulation
 * with the enjoyCustomMusic message, for any button.
 */
package net.solvaria.wallet;

import android.content.DialogInterface;

class ProfileMusicDialogListener implements DialogInterface.OnClickListener {

    private final ProfileActivity profileActivity;

    ProfileMusicDialogListener(final ProfileActivity profileActivity) { this.profileActivity = profileActivity; }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        profileActivity.showThirdCongratulation(profileActivity.getString(R.string.enjoyCustomMusic));
    }
}
