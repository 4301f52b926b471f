/*
 * Dialog listener that dismisses the dialog, marks the background mission complete and then sets
 * up the gift button, in that order, for any button.
 */
package net.solvaria.wallet;

import android.content.DialogInterface;

class ProfileDismissDialogListener implements DialogInterface.OnClickListener {

    private final ProfileActivity profileActivity;

    ProfileDismissDialogListener(final ProfileActivity profileActivity) { this.profileActivity = profileActivity; }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        profileActivity.markBackgroundMissionComplete();
        profileActivity.setupGiftButton();
    }
}
