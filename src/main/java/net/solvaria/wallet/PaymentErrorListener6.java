/*
 * On a failed payment request, clears the activity's last transaction date, then reports a payment
 * failure if a purchase was already recorded, or else shows a charge-failure cancel alert.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class PaymentErrorListener6 implements Response.ErrorListener {

    final PaymentActivity activity;

    PaymentErrorListener6(PaymentActivity paymentActivity) {
        activity = paymentActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.lastTransactionDate = "";
        if (PaymentActivity.purchaseRecorded) {
            activity.reportPaymentFail();
        } else {
            activity.showPaymentCancelAlert(activity.getString(R.string.chargeFail));
        }
    }

}
