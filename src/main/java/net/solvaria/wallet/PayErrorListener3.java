/*
 * On any Volley error, hides the pay screen's progress and then calls requestLastTransactionDate,
 * without reading the error.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class PayErrorListener3 implements Response.ErrorListener {

    final PayActivity payActivity;

    PayErrorListener3(PayActivity payActivity) {
        this.payActivity = payActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        payActivity.hideProgress();
        payActivity.requestLastTransactionDate();
    }
}
