/*
 * When a PayActivity request fails, hides the progress indicator and still requests the income
 * history, so the failure does not stop that next fetch.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class PayErrorListener4 implements Response.ErrorListener {

    final PayActivity payActivity;

    PayErrorListener4(PayActivity payActivity) {
        this.payActivity = payActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        payActivity.hideProgress();
        payActivity.requestIncomeHistory();
    }
}
