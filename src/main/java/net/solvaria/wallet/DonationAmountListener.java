package net.solvaria.wallet;

import com.android.volley.Response;

class DonationAmountListener implements Response.Listener<String> {

    final DonationActivity donationActivity;

    DonationAmountListener(DonationActivity donationActivity) {
        this.donationActivity = donationActivity;
    }

    @Override
    public void onResponse(String response) {

        donationActivity.walletValue = response;

        float walletValue;
        try {
            walletValue = Float.parseFloat(donationActivity.walletValue);
        } catch (NumberFormatException e) {
            // A reply that is not a number, such as "No value is found", leaves the donation unrequested.
            return;
        }
        // Both values are parsed as floats, and an equal balance counts as enough.
        if(walletValue < Float.parseFloat(donationActivity.donationCharge)) {
            donationActivity.showSecurityAlert(donationActivity.getString(R.string.notHaveSufficientValue));
        } else {
            // The flag is set before sendDonation runs.
            donationActivity.fromBackPressed = true;
            donationActivity.sendDonation();
        }

    }

}
