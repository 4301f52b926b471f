/*
 * Sends a VIP payment string request with HTTP Basic credentials built from the walletUsername
 * string resource and VIPPaymentActivity.password, and with no form parameters.
 */
package net.solvaria.wallet;

import com.android.volley.toolbox.StringRequest;
import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

class VipPaymentRequest2 extends StringRequest {

    final VIPPaymentActivity activity;

    VipPaymentRequest2(VIPPaymentActivity activity, int method, String url, com.android.volley.Response.Listener<String> listener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        // password is a static field read when Volley asks for headers, so it must be set before
        // the request is sent.
        String credentials = activity.getString(R.string.walletUsername) + ":" + VIPPaymentActivity.password;
        // NO_WRAP keeps the header on one line; for example, the credentials "u:p" give "Basic
        // dTpw".
        String auth = "Basic "
                + Base64.encodeToString(credentials.getBytes(),
                Base64.NO_WRAP);
        headers.put("Authorization", auth);
        return headers;
    }


    @Override
    protected Map<String, String> getParams() {

        Map<String, String> params = new HashMap<>();
        // An empty map means Volley sends no form body for this request.
        return params;
    }

}
