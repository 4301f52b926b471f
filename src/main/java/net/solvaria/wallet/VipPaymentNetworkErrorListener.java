/*
 * Volley error callback for the VIP level update: it reports any error through showAddValueFail
 * with the reportUpdateVIPLevelFail text and does not inspect the error itself.
 */
package net.solvaria.wallet;

import com.android.volley.toolbox.Volley;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class VipPaymentNetworkErrorListener implements Response.ErrorListener {
    final VIPPaymentActivity activity;

    VipPaymentNetworkErrorListener(VIPPaymentActivity vipPaymentActivity) {
        activity = vipPaymentActivity;
    }

    @Override
    public void onErrorResponse(VolleyError updateLevelError) {
        activity.showAddValueFail(activity.getString(R.string.reportUpdateVIPLevelFail));
    }
}
