/*
 * Volley string request that reports HomeActivity's receive count to the server under HTTP Basic
 * credentials built from the walletUsername resource and HomeActivity.passwordKey. Building the
 * body also resets the count, so each body carries the receives counted since the previous one.
 */
package net.solvaria.wallet;

import android.util.Base64;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class HomeReceiveCountRequest extends StringRequest {
    private final HomeActivity homeActivity;

    HomeReceiveCountRequest(final HomeActivity homeActivity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);

        this.homeActivity = homeActivity;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        String credentials = homeActivity.getString(R.string.walletUsername) + ":" + HomeActivity.passwordKey;
        String auth = "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);
        headers.put("Authorization", auth);

        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("username", HomeActivity.username);
        // Example: a receiveCount of 5 is sent as "5" and the field becomes 0 right after, so
        // counting restarts from zero.
        params.put("receiveCount", String.valueOf(homeActivity.receiveCount));

        // Reset receive count.
        homeActivity.receiveCount = 0;

        return params;
    }
}
