package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * This is an error listener despite its name. Both activity calls run in this order on any request
 * error.
 */
class PayActivityResponseListener implements Response.ErrorListener {
    final PayActivity activity;

    PayActivityResponseListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.hideProgress();
        activity.requestSetStat();
    }
}
