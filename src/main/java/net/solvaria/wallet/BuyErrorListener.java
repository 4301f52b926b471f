/*
 * Volley error callback for BuyActivity requests; every failure is dropped without feedback.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class BuyErrorListener implements Response.ErrorListener {
    final BuyActivity activity;

    BuyErrorListener(BuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
