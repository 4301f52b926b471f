/*
 * Volley string request for the home screen. It authenticates with HTTP Basic credentials built
 * from the walletUsername resource and the static HomeActivity.passwordKey, and sends the static
 * HomeActivity.username as the username form field. Both statics are read when Volley builds the
 * request, so they must be set before it is sent.
 */
package net.solvaria.wallet;

import android.util.Base64;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class HomeRequest5 extends StringRequest {
    final HomeActivity activity;

    HomeRequest5(final HomeActivity homeActivity, final int n, final String s, final Response.Listener<String> responseListener, final Response.ErrorListener errorListener) {
        super(n, s, responseListener, errorListener);
        this.activity = homeActivity;
    }

    @Override
    public Map<String, String> getHeaders() {
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        // Example: with username u and key k, the header value is Basic followed by the Base64 of
        // u:k.
        hashMap.put("Authorization", "Basic " + Base64.encodeToString((this.activity.getString(R.string.walletUsername) + ":" + HomeActivity.passwordKey).getBytes(), Base64.NO_WRAP));
        return hashMap;
    }

    @Override
    protected Map<String, String> getParams() {
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("username", HomeActivity.username);
        return hashMap;
    }
}
