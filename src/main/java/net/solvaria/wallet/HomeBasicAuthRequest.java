/*
 * Volley string request that adds an HTTP Basic Authorization header. The header is built from the
 * walletUsername string and the value of HomeActivity.passwordKey, joined by a colon and
 * Base64-encoded.
 */
package net.solvaria.wallet;

import com.android.volley.toolbox.StringRequest;
import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

class HomeBasicAuthRequest extends StringRequest {

    final HomeActivity homeActivity;

    HomeBasicAuthRequest(HomeActivity homeActivity, int method, String url, com.android.volley.Response.Listener<String> responseListener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);

        this.homeActivity = homeActivity;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String>  params = new HashMap<>();
        String credentials = homeActivity.getString(R.string.walletUsername) + ":" + HomeActivity.passwordKey;
        // NO_WRAP keeps the header value on a single line with no trailing newline.
        String auth = "Basic "
                + Base64.encodeToString(credentials.getBytes(),
                Base64.NO_WRAP);
        params.put("Authorization", auth);
        return params;

    }

    @Override
    protected Map<String, String> getParams() {
        // No parameters are returned, so nothing is added to the request body.
        Map<String, String>  params = new HashMap<>();
        return params;

    }
}
