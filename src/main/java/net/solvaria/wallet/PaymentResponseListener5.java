/*
 * On success, ignores the response text and asks PaymentActivity to update its add value count and
 * sum.
 */
package net.solvaria.wallet;

import com.android.volley.Response;

class PaymentResponseListener5 implements Response.Listener<String> {
    final PaymentActivity activity;

    PaymentResponseListener5(PaymentActivity paymentActivity) {
        this.activity = paymentActivity;
    }

    @Override
    public void onResponse(String response) {
        this.activity.setAddValueCountAndSum();
    }
}
