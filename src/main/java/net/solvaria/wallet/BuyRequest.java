/*
 * Volley string request for BuyActivity that adds an HTTP Basic Authorization header, built from
 * the walletUsername string resource and BuyActivity.secretKey, and sends no form parameters.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

class BuyRequest extends StringRequest {

    final BuyActivity activity;

    BuyRequest(BuyActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener){
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();

        String creds = String.format("%s:%s", activity.getString(R.string.walletUsername), BuyActivity.secretKey);
        // NO_WRAP keeps the Base64 text on one line, since a line break inside a header value
        // would split the header; getBytes uses the platform default charset.
        String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);

        headers.put("Authorization", auth);

        return headers;
    }

    @Override
    protected Map<String, String> getParams() {

        // With an empty map Volley encodes no form fields into the body.
        return new HashMap<>();
    }
}
