/*
 * Volley success callback that, whatever the response, shows the reportUpdateVIPLevelFail message
 * in the VIP payment info dialog.
 */
package net.solvaria.wallet;

import com.android.volley.Response;

class VipPaymentFailListener implements Response.Listener<String> {
    final VIPPaymentActivity activity;

    VipPaymentFailListener(VIPPaymentActivity vipPaymentActivity) {
        activity = vipPaymentActivity;
    }

    @Override
    public void onResponse(String response) {
        activity.showInfoDialog(activity.getString(R.string.reportUpdateVIPLevelFail));
    }
}
