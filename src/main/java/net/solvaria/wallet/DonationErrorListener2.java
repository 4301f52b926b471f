/*
 * Volley error callback that sends the donation flow to its failure screen on any error, without
 * reading the VolleyError.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class DonationErrorListener2 implements Response.ErrorListener {

    final DonationActivity donationActivity;

    DonationErrorListener2(DonationActivity donationActivity) {
        this.donationActivity = donationActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        donationActivity.goToFailedDonation();
    }
}
