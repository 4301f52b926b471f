/*
 * Volley error listener that turns any failed request, whatever the error, into a charge-failure
 * alert with the signature-verification text on the given payment activity.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class PaymentVerifyErrorCallback implements Response.ErrorListener {
    final PaymentActivity activity;

    PaymentVerifyErrorCallback(PaymentActivity paymentActivity){activity = paymentActivity;}

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.showChargeFailAlert(activity.getString(R.string.verifySignatureFail));

    }

}
