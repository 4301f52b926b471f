package net.solvaria.wallet;

import com.android.volley.Response;

class VIPPaymentResponseListener3 implements Response.Listener<String> {
    final VIPPaymentActivity activity;

    VIPPaymentResponseListener3(VIPPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.fromBackPressed = true;

        activity.recordExpenseHistory();
    }
}
