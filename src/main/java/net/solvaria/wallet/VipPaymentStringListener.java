/*
 * On a successful response, ignores its body and shows the reportUpdateVIPLevelFail message in the
 * activity's info dialog.
 */
package net.solvaria.wallet;

import com.android.volley.Response;

class VipPaymentStringListener implements Response.Listener<String> {
    final VIPPaymentActivity activity;

    VipPaymentStringListener(VIPPaymentActivity vIPPaymentActivity) {
        this.activity = vIPPaymentActivity;
    }

    @Override
    public void onResponse(String str) {
        this.activity.showInfoDialog(this.activity.getString(R.string.reportUpdateVIPLevelFail));
    }
}
