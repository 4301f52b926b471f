/*
 * Dialog listener that dismisses the dialog and then shows ProfileActivity's second congratulation
 * with the enjoyCustomBackground message, for any button.
 */
package net.solvaria.wallet;

import android.content.DialogInterface;

class ProfileBackgroundDialogListener implements DialogInterface.OnClickListener {

    private final ProfileActivity profileActivity;

    ProfileBackgroundDialogListener(final ProfileActivity profileActivity) { this.profileActivity = profileActivity; }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        profileActivity.showSecondCongratulation(profileActivity.getString(R.string.enjoyCustomBackground));
    }
}
