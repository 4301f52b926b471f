package net.solvaria.wallet;

import c.a.a.s.b_2;

class DonationResponseListener2 implements b_2<String> {
    final DonationActivity activity;

    DonationResponseListener2(DonationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String response) {
        activity.saveExpenseHistory();
    }
}
