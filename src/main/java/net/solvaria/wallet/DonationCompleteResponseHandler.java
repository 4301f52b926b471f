package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class DonationCompleteResponseHandler implements Response.ErrorListener {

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
    public void onErrorResponse(VolleyError error) {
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
