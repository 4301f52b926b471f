/*
 * Dialog button handler for the donation screen: it dismisses the dialog and sends the user to
 * sign-in, whichever button was pressed.
 */
package net.solvaria.wallet;

import android.content.DialogInterface;

class DonationDialogListener implements DialogInterface.OnClickListener {
    final DonationActivity activity;

    DonationDialogListener(DonationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.goToSignIn();
    }

}
