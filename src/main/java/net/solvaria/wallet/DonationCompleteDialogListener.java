/*
 * Dialog button handler used by DonationCompleteActivity: for any button it first dismisses the
 * dialog and then calls the activity's returnToSignIn.
 */
package net.solvaria.wallet;

import android.content.DialogInterface;

class DonationCompleteDialogListener implements DialogInterface.OnClickListener {
    final DonationCompleteActivity activity;

    DonationCompleteDialogListener(DonationCompleteActivity donationCompleteActivity) {
        activity = donationCompleteActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.returnToSignIn();
    }
}
