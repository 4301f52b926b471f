/*
 * On a failed pay request, hides progress and still requests the transaction count. These are the
 * same two steps the success listener runs.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class PayErrorListener7 implements Response.ErrorListener {
    final PayActivity activity;

    PayErrorListener7(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.hideProgress();
        activity.requestTransactionsCount();
    }
}
