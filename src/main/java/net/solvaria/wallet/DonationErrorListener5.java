/*
 * Handles a failed donation request in two steps, in this order. It first clears the last
 * transaction date to an empty string and then moves to the failed-donation screen.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class DonationErrorListener5 implements Response.ErrorListener {
    final DonationActivity activity;

    DonationErrorListener5(DonationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.lastTransactionDate="";
        activity.goToFailedDonation();
    }
}
