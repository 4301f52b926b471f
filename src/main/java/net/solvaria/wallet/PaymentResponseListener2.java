/*
 * Stores the whole response body in PaymentActivity.spareDate, then calls fetchVipValueLimit,
 * which therefore runs with the new value already set.
 */
package net.solvaria.wallet;

import com.android.volley.Response;

class PaymentResponseListener2 implements Response.Listener<String> {

    final PaymentActivity activity;

    PaymentResponseListener2(PaymentActivity paymentActivity) {
        activity = paymentActivity;
    }

    @Override
    public void onResponse(String response) {

        activity.spareDate = response;
        activity.fetchVipValueLimit();
    }
}
