package net.solvaria.wallet;

import c.a.a.s.b_2;

class DonationSuccessListener implements b_2<String> {
    final DonationActivity activity;

    DonationSuccessListener(DonationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String response) {
        if (Integer.parseInt(response) == 1 || Integer.parseInt(response) != 0) {
            activity.checkFingerprintAndProceed();
        } else {
            activity.fetchDonationValue();
        }
    }
}
