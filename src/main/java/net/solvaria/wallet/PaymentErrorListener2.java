/*
 * Turns any failed payment-preparation request into the activity's prepare-fail alert using the
 * prepareChargingFail string; the error details are not used.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class PaymentErrorListener2 implements Response.ErrorListener {

    final PaymentActivity paymentActivity;

    PaymentErrorListener2(PaymentActivity paymentActivity) {
        this.paymentActivity = paymentActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        paymentActivity.showPrepareFailAlert(paymentActivity.getString(R.string.prepareChargingFail));
    }
}
