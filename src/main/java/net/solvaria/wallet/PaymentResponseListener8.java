package net.solvaria.wallet;

import com.android.volley.Response;

class PaymentResponseListener8 implements Response.Listener<String> {
    final PaymentActivity activity;

    PaymentResponseListener8(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.showAddValueFailAlert(activity.getString(R.string.reportPaymentFail));
    }
}
