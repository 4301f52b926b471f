package net.solvaria.wallet;

class DonationAmountListener implements c.a.a.s.b_2<String> {

    final DonationActivity donationActivity;

    DonationAmountListener(DonationActivity donationActivity) {
        this.donationActivity = donationActivity;
    }

    @Override
    public void a(String response) {

        donationActivity.walletValue = response;

        // Both values are parsed as floats, and an equal balance counts as enough. Non-numeric
        // text throws NumberFormatException.
        if(Float.parseFloat(donationActivity.walletValue) < Float.parseFloat(donationActivity.donationCharge)) {
            donationActivity.showSecurityAlert(donationActivity.getString(R.string.notHaveSufficientValue));
        } else {
            // The flag is set before sendDonation runs.
            donationActivity.fromBackPressed = true;
            donationActivity.sendDonation();
        }

    }

}
