/*
 * Handles the payment reply. It first copies any transaction date out of the text, then calls
 * reportPaymentFail when PaymentActivity.purchaseRecorded is set, or otherwise shows the
 * chargeFail cancel alert.
 */
package net.solvaria.wallet;

import com.android.volley.Response;

class PaymentResponseListener7 implements Response.Listener<String> {
    final PaymentActivity activity;

    PaymentResponseListener7(final PaymentActivity paymentActivity) {
        this.activity = paymentActivity;
    }

    @Override
    public void onResponse(final String s) {
        // The 19-character date follows the marker in the response text
        if (s.contains("lastTransactionDate:")) {
            // Example: with the 20-character marker at index 0, the date spans characters 20 to
            // 38. A reply that ends sooner makes substring throw.
            this.activity.lastTransactionDate = s.substring(s.indexOf("lastTransactionDate:") + "lastTransactionDate:".length(), s.indexOf("lastTransactionDate:") + "lastTransactionDate:".length() + 19);
        }
        if (PaymentActivity.purchaseRecorded) {
            this.activity.reportPaymentFail();
            return;
        }
        this.activity.showPaymentCancelAlert(this.activity.getString(R.string.chargeFail));
    }
}
