/*
 * Error listener for PayActivity's last-transaction-date request. The error details are ignored.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * getLastTransactionDate failed: the date stays empty and the failure result is shown.
 */
class PayErrorListener5 implements Response.ErrorListener {
    final PayActivity activity;

    PayErrorListener5(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The date is set before showFailResult runs, so the empty value is already in place when
        // the result is shown.
        activity.lastTransactionDate = "";
        activity.showFailResult();
    }
}
