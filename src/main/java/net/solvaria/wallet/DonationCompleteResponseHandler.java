package net.solvaria.wallet;

class DonationCompleteResponseHandler implements c.a.a.s.a_2 {

    final DonationCompleteActivity donationActivity;

    final String title;

    final String subtitle;

    DonationCompleteResponseHandler(
            DonationCompleteActivity donationActivity, String title, String subtitle) {
        this.donationActivity = donationActivity;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public void a(c.a.a.x error) {
        donationActivity.hideProgress();
        donationActivity.fullNameView.setText(
                donationActivity.getString(R.string.thankYouForSupport) + "\n"
                        + donationActivity.getString(R.string.donateValueHKD));
        donationActivity.totalPriceView.setText("$" + donationActivity.donationCharge);
        donationActivity.timeView.setText(title + " (" +
                subtitle + ")");
        donationActivity.showGreenTick();
        donationActivity.showHomeButton();
    }
}
