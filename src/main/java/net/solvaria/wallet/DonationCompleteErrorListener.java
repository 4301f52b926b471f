package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class DonationCompleteErrorListener implements Response.ErrorListener {

    final DonationCompleteActivity activity;

    DonationCompleteErrorListener(DonationCompleteActivity donationCompleteActivity) {
        activity = donationCompleteActivity;
    }

    /**
     * The donation is already made; a failed income call still shows the thank-you screen.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        activity.hideProgress();
        activity.fullNameView.setText(activity.getString(R.string.thankYouForSupport) + "\n" + activity.getString(R.string.donateValueHKD));
        activity.totalPriceView.setText("$" + activity.donationCharge);
        activity.timeView.setText(activity.username + " (" + activity.lastTransactionDate + ")");
        activity.showGreenTick();
        activity.showHomeButton();
    }
}
