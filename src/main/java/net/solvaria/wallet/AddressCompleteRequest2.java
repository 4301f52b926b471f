package net.solvaria.wallet;

import com.android.volley.toolbox.StringRequest;
import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends Basic auth made from walletUsername and AddressCompleteActivity.password. A null password
 * is sent as the text "null"; NO_WRAP keeps the header on one line.
 */
class AddressCompleteRequest2 extends StringRequest {
    final AddressCompleteActivity activity;

    AddressCompleteRequest2(AddressCompleteActivity activity, int method, String url, com.android.volley.Response.Listener<String> listener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        String credentials = activity.getString(R.string.walletUsername) + ":" + AddressCompleteActivity.password;
        String auth = "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);
        headers.put("Authorization", auth);
        return headers;
    }

    /**
     * Sends no body parameters.
     */
    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        return params;
    }
}
