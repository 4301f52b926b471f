/*
 * Volley error listener bound to a VIPPaymentActivity. onErrorResponse does nothing, so a failed
 * request changes no activity state.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class VIPPaymentErrorListener2 implements Response.ErrorListener {

    final VIPPaymentActivity activity;

    VIPPaymentErrorListener2(VIPPaymentActivity vipPaymentActivity) {
        activity = vipPaymentActivity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {

    }
}
