package net.solvaria.wallet;

class DonationErrorListener5 implements c.a.a.s.a_2 {
    final DonationActivity activity;

    DonationErrorListener5(DonationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.a.a.x error) {
        activity.lastTransactionDate="";
        activity.goToFailedDonation();
    }
}
