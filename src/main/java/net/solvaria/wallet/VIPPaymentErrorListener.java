package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class VIPPaymentErrorListener implements Response.ErrorListener {

    final VIPPaymentActivity vipPaymentActivity;

    VIPPaymentErrorListener(VIPPaymentActivity vipPaymentActivity) {
        this.vipPaymentActivity = vipPaymentActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The date is cleared first, so handleFail records an empty date.
        vipPaymentActivity.lastTransactionDate = "";
        vipPaymentActivity.handleFail();
    }
}
