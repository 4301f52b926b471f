/*
 * Volley error callback that goes on to fetchIncome anyway, the same step PaymentStringListener
 * takes on success; the error is not inspected.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class PaymentResponseListener4 implements Response.ErrorListener {
    final PaymentActivity activity;

    PaymentResponseListener4(PaymentActivity paymentActivity) {
        this.activity = paymentActivity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        this.activity.fetchIncome();
    }
}
