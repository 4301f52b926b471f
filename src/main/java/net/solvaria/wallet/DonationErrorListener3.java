package net.solvaria.wallet;

import c.a.a.s.a_2;
import c.a.a.x;

class DonationErrorListener3 implements a_2 {

    final DonationActivity activity;

    DonationErrorListener3(DonationActivity donationActivity) {
        activity = donationActivity;
    }

    @Override
    public void a(x error) {
        // On any error, the last transaction date is fetched.
        activity.fetchLastTransactionDate();
    }

}
