/*
 * Error listener with an empty body. A failed VIP request gives no feedback and leaves the payment
 * screen unchanged.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class VipPaymentIgnoreErrorListener implements Response.ErrorListener {
    final VIPPaymentActivity activity;

    VipPaymentIgnoreErrorListener(VIPPaymentActivity vIPpaymentActivity) {
        this.activity = vIPpaymentActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
