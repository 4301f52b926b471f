/*
 * Hides the progress indicator, then reports success or a VIP level failure depending only on
 * fromBackPressed. The reply text itself is never read.
 */
package net.solvaria.wallet;

import com.android.volley.Response;

class VIPPaymentResponseListener implements Response.Listener<String> {

    final VIPPaymentActivity vipPaymentActivity;

    VIPPaymentResponseListener(VIPPaymentActivity vipPaymentActivity) {
        this.vipPaymentActivity = vipPaymentActivity;
    }

    @Override
    public void onResponse(String response) {

        vipPaymentActivity.hideProgress();

        if(vipPaymentActivity.fromBackPressed) {
            vipPaymentActivity.handleSuccess();
        } else {
            vipPaymentActivity.reportVipLevelFail();
        }

    }

}
