package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class VIPPaymentErrorListener3 implements Response.ErrorListener {
    final VIPPaymentActivity activity;

    VIPPaymentErrorListener3(VIPPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.getLastTransactionDate();
        activity.hideProgress();
    }
}
