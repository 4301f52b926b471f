/*
 * Dialog button handler for the donation screen. Only the positive button goes on to
 * fetchFingerprint, and any other button does nothing here.
 */
package net.solvaria.wallet;

import android.content.DialogInterface;

class DonationDialogClickListener2 implements DialogInterface.OnClickListener {

    final DonationActivity donationActivity;

    DonationDialogClickListener2(DonationActivity donationActivity) {
        this.donationActivity = donationActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        if(which == DialogInterface.BUTTON_POSITIVE) {
            donationActivity.fetchFingerprint();
        }

    }

}
