/*
 * VIP payment request that authenticates with HTTP Basic, using walletUsername and
 * VIPPaymentActivity's static password, and sends the activity's username and userID as form
 * fields.
 */
package net.solvaria.wallet;

import android.util.Base64;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class VipPaymentRequest3 extends StringRequest {
    final VIPPaymentActivity activity;

    VipPaymentRequest3(VIPPaymentActivity vipPaymentActivity, int method, String url, Response.Listener<String> onSuccess,
                       Response.ErrorListener onFailure) {
        super(method, url, onSuccess, onFailure);
        activity = vipPaymentActivity;
    }

    @Override
    public Map<String, String> getHeaders() {
        // This is evaluated when Volley sends the request, so the static password current at that
        // moment is used; for example, "u" and "k" give the Base64 of "u:k".
        String credentials = activity.getString(R.string.walletUsername) + ':' + VIPPaymentActivity.password;
        String authValue = "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", authValue);
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("username", activity.username);
        params.put("userID", activity.userId);
        return params;
    }
}
