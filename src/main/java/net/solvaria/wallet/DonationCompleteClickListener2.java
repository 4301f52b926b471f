/*
 * Handles a click on DonationCompleteActivity by sending the user back to sign-in through
 * returnToSignIn; the clicked view is not used.
 */
package net.solvaria.wallet;

import android.view.View;

class DonationCompleteClickListener2 implements View.OnClickListener {

    final DonationCompleteActivity donationCompleteActivity;

    DonationCompleteClickListener2(DonationCompleteActivity donationCompleteActivity) {
        this.donationCompleteActivity = donationCompleteActivity;
    }

    @Override
    public void onClick(View v) {
        donationCompleteActivity.returnToSignIn();
    }
}
