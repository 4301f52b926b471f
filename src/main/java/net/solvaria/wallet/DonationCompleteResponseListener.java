/*
 * Success handler for a donation request. It hides the progress indicator and fills three text
 * views: a thank-you line with the HKD note, the charge after a dollar sign, and the user followed
 * by the last transaction date. It then shows the green tick and the home button. The response
 * body is not read.
 */
package net.solvaria.wallet;

import com.android.volley.Response;

class DonationCompleteResponseListener implements Response.Listener<String> {

    final DonationCompleteActivity activity;

    DonationCompleteResponseListener(DonationCompleteActivity donationCompleteActivity) {
        activity = donationCompleteActivity;
    }

    @Override
    public void onResponse(String response) {

        activity.hideProgress();

        String fName = activity.getString(R.string.thankYouForSupport);
        String dHKD = activity.getString(R.string.donateValueHKD);
        activity.fullNameView.setText(fName + "\n" + dHKD);
        activity.totalPriceView.setText("$" + activity.donationCharge);
        activity.timeView.setText(activity.username + " (" + activity.lastTransactionDate + ")");

        activity.showGreenTick();
        activity.showHomeButton();

    }

}
