/*
 * When the donation request fails, goes on to fetch the last transaction date instead of showing
 * an error; the Volley error is ignored.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class DonationErrorListener3 implements Response.ErrorListener {

    final DonationActivity activity;

    DonationErrorListener3(DonationActivity donationActivity) {
        activity = donationActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.fetchLastTransactionDate();
    }

}
