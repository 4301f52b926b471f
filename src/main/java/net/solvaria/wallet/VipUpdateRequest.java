/*
 * Volley string request that records an "Update VIP Level" transaction with the activity's
 * username, vipLevel and last transaction date. It authenticates with HTTP Basic credentials from
 * the walletUsername resource and the static VIPPaymentActivity.password.
 */
package net.solvaria.wallet;

import com.android.volley.toolbox.StringRequest;
import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

class VipUpdateRequest extends StringRequest {
    final VIPPaymentActivity activity;

    VipUpdateRequest(VIPPaymentActivity vIPpaymentActivity, int method, String url, com.android.volley.Response.Listener<String> reponseListener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, reponseListener, errorListener);
        this.activity = vIPpaymentActivity;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap();
        // The static password is read each time the headers are built, so it must be set before
        // sending.
        String credentials = this.activity.getString(R.string.walletUsername) + ":" + VIPPaymentActivity.password;
        // NO_WRAP keeps the Base64 credentials on one line for the header.
        headers.put("Authorization", "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP));
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap();
        params.put("username", this.activity.username);
        params.put("vipLevel", this.activity.vipLevel);
        // All three values are read from the activity at send time, so they must be filled in
        // before the request is queued.
        params.put("date", this.activity.lastTransactionDate);
        params.put("type", "Update VIP Level");
        return params;
    }
}
