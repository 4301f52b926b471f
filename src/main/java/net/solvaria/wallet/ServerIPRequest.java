/*
 * Volley string request for the server IP screen. It authenticates with HTTP Basic credentials,
 * built from a username resource and a static key on ServerIPActivity.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

class ServerIPRequest extends StringRequest {
    final ServerIPActivity activity;

    ServerIPRequest(ServerIPActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();
        // decodedKey is read only when headers are built, so it must be set before Volley sends
        // the request; null becomes the text "null".
        String credentials = activity.getString(R.string.walletUsername) + ":" + ServerIPActivity.decodedKey;
        // NO_WRAP keeps the encoded value on one header line.
        String auth = "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);
        params.put("Authorization", auth);
        return params;
    }

    @Override
    protected Map<String, String> getParams() {
        // The empty map means no form fields are added to the body.
        Map<String, String> params = new HashMap<>();
        return params;
    }
}
