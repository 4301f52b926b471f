/*
 * Dialog listener that moves on to DonationActivity's confirmation dialog only when the positive
 * button is pressed; any other button does nothing here.
 */
package net.solvaria.wallet;

import android.content.DialogInterface;

class DonationDialogListener2 implements DialogInterface.OnClickListener {

    private final DonationActivity donationActivity;

    DonationDialogListener2(final DonationActivity donationActivity) { this.donationActivity = donationActivity; }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (i == DialogInterface.BUTTON_POSITIVE) {
            donationActivity.showConfirmDialog();
        }
    }
}
