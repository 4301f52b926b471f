/*
 * On a Volley error, hides progress and branches on fromBackPressed. When it is set, the error
 * path still calls handleSuccess; otherwise it calls reportVipLevelFail.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class VipPaymentErrorListener implements Response.ErrorListener {

    final VIPPaymentActivity vipPaymentActivity;

    VipPaymentErrorListener(VIPPaymentActivity vipPaymentActivity) {
        this.vipPaymentActivity = vipPaymentActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        vipPaymentActivity.hideProgress();
        // The flag is read when the error arrives, so its value at that moment decides the branch.
        if (vipPaymentActivity.fromBackPressed) {
            vipPaymentActivity.handleSuccess();
        } else {
            vipPaymentActivity.reportVipLevelFail();
        }
    }
}
