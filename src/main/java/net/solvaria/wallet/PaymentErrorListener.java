/*
 * On a failed payment request, clears transactionDate to an empty string before calling
 * onPaymentFail. As a result, the failure path never sees a date from an earlier attempt.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class PaymentErrorListener implements Response.ErrorListener {

    final CustomMusicPaymentActivity customMusicPaymentActivity;

    PaymentErrorListener(CustomMusicPaymentActivity customMusicPaymentActivity) {
        this.customMusicPaymentActivity = customMusicPaymentActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        customMusicPaymentActivity.transactionDate = "";

        customMusicPaymentActivity.onPaymentFail();
    }

}
