/*
 * Volley error listener for donation requests that drops every error, so a failed request causes
 * no message and no change of state.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error listener for donation requests that ignores errors
 */
class DonationNoOpErrorListener implements Response.ErrorListener {
    final DonationActivity activity;

    DonationNoOpErrorListener(final DonationActivity activity) {
        this.activity = activity;
    }

    /**
     * Errors are ignored
     */
    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
