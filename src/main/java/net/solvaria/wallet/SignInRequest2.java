/*
 * Volley string request for sign-in that sends HTTP Basic credentials, built from the
 * walletUsername resource and SignInActivity.password, and posts the static
 * SignInActivity.username as its only form parameter.
 */
package net.solvaria.wallet;

import android.util.Base64;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class SignInRequest2 extends StringRequest {
    private final SignInActivity signInActivity;

    SignInRequest2(final SignInActivity signInActivity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);

        this.signInActivity = signInActivity;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        String credentials = signInActivity.getString(R.string.walletUsername) + ":" + SignInActivity.password;
        // NO_WRAP keeps the encoded credentials on one line so the header value has no line break.
        String auth = "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);
        headers.put("Authorization", auth);

        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("username", SignInActivity.username);
        return params;
    }
}
