package net.solvaria.wallet;

/**
 * On failure this only notifies the activity. Nothing is retried.
 */
class DonationErrorListener2 implements c.a.a.s.a_2 {

    final DonationActivity donationActivity;

    DonationErrorListener2(DonationActivity donationActivity) {
        this.donationActivity = donationActivity;
    }

    @Override
    public void a(c.a.a.x error) {
        donationActivity.goToFailedDonation();
    }
}
