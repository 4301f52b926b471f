/*
 * Turns any Volley failure of a PayActivity request into recovery steps. The error itself is never
 * examined.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Both activity calls run in this order on any request error.
 */
class PayActivityErrorListener implements Response.ErrorListener {
    final PayActivity activity;

    PayActivityErrorListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The progress indicator is hidden before requestSetStat runs.
        activity.hideProgress();
        activity.requestSetStat();
    }
}
