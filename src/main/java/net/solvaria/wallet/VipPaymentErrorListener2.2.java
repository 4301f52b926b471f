package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class VipPaymentErrorListener2 implements Response.ErrorListener {
    final VIPPaymentActivity activity;

    VipPaymentErrorListener2(final VIPPaymentActivity vipPaymentActivity) {
        this.activity = vipPaymentActivity;
    }

    @Override
    public void onErrorResponse(final VolleyError volleyError) {
        // VIP status is refreshed before the error result is shown, even though the request
        // failed.
        this.activity.refreshVipStatus();
        this.activity.showErrorResult();
    }
}
