/*
 * Handles a payment check reply. A reply containing "Value exceeded limit" shows a purchase alert;
 * every other reply, including empty text, goes on to the confirmation dialog.
 */
package net.solvaria.wallet;

import com.android.volley.Response;

class PaymentResponseListener implements Response.Listener<String> {
    final PaymentActivity paymentActivity;

    PaymentResponseListener(PaymentActivity paymentActivity) {
        this.paymentActivity = paymentActivity;
    }

    @Override
    public void onResponse(String response) {
        if (response.contains("Value exceeded limit")) {
            paymentActivity.showPurchaseAlert(paymentActivity.getString(R.string.valueLimitExceeded));
        } else {
            paymentActivity.showConfirmDialog();
        }
    }
}
