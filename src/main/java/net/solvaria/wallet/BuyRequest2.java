/*
 * String request that sends HTTP Basic credentials built from the walletUsername resource and
 * BuyActivity's static secretKey, and sends no form fields.
 */
package net.solvaria.wallet;

import android.util.Base64;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class BuyRequest2 extends StringRequest {
    final BuyActivity activity;

    BuyRequest2(BuyActivity buyActivity, int method, String url, Response.Listener<String> onSuccess, Response.ErrorListener onFailure) {
        super(method, url, onSuccess, onFailure);
        activity = buyActivity;
    }

    /**
     * Volley asks for headers when it sends the request, so the secretKey value at that moment is
     * the one used. For example, name "u" and key "k" give "Basic " plus the Base64 of "u:k".
     */
    @Override
    public Map<String, String> getHeaders() {
        String credentials = activity.getString(R.string.walletUsername) + ':' + BuyActivity.secretKey;
        String authValue = "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", authValue);
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        return new HashMap<>();
    }
}
