/*
 * Click handler that sends the user from the donation-complete screen back to sign-in through the
 * activity's returnToSignIn.
 */
package net.solvaria.wallet;

import android.view.View;

class DonationCompleteClickListener implements View.OnClickListener {

    final DonationCompleteActivity donationCompleteActivity;

    DonationCompleteClickListener(DonationCompleteActivity donationCompleteActivity) {
        this.donationCompleteActivity = donationCompleteActivity;
    }

    @Override
    public void onClick(View view) {
        donationCompleteActivity.returnToSignIn();
    }
}
