/*
 * Reacts to a failed Volley request on the VIP payment screen by having the activity drop its
 * progress indicator and show one fixed failure message.
 */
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
        // The progress bar is hidden before the error alert is shown.
        this.activity.hideProgress();
        // Any failure gets the same text, because nothing from volleyError reaches the dialog.
        this.activity.showErrorDialog(this.activity.getString(R.string.prepareChargingFail));
    }
}
