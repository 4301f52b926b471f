package net.solvaria.wallet;

import c.a.a.s.b_2;

class DonationResponseCallback implements b_2<String> {

    final DonationActivity activity;

    DonationResponseCallback(DonationActivity activity){
        this.activity = activity;
    }

    @Override
    public void a(String response) {
        if (response.contains("lastTransactionDate:")) {
            activity.lastTransactionDate = response.substring(response.indexOf("lastTransactionDate:") + 20,
                    response.indexOf("lastTransactionDate:") + 20 + 19);
        }
        activity.goToFailedDonation();
    }
}
