/*
 * When charge preparation fails, shows the alert with the prepareChargingFail text. Nothing here
 * retries or navigates.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class PaymentErrorListener8 implements Response.ErrorListener {
    final PaymentActivity activity;

    PaymentErrorListener8(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.showPrepareFailAlert(activity.getString(R.string.prepareChargingFail));
    }
}
