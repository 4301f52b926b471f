/*
 * On a successful response, ignores the body and calls fetchIncome on the payment activity.
 */
package net.solvaria.wallet;

import com.android.volley.Response;

class PaymentStringListener implements Response.Listener<String> {
    final PaymentActivity activity;

    PaymentStringListener(PaymentActivity paymentActivity) {
        this.activity = paymentActivity;
    }

    @Override
    public void onResponse(String str) {
        this.activity.fetchIncome();
    }
}
