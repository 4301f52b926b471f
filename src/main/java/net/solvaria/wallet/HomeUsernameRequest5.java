/*
 * Home-screen request that uses the same Basic credential as HomeUserIdRequest3, walletUsername
 * with HomeActivity's static passwordKey, and sends only the static username.
 */
package net.solvaria.wallet;

import android.util.Base64;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class HomeUsernameRequest5 extends StringRequest {
    final HomeActivity activity;

    HomeUsernameRequest5(HomeActivity homeActivity, int method, String url, Response.Listener<String> onSuccess, Response.ErrorListener onFailure) {
        super(method, url, onSuccess, onFailure);
        activity = homeActivity;
    }

    @Override
    public Map<String, String> getHeaders() {
        String credentials = activity.getString(R.string.walletUsername) + ':' + HomeActivity.passwordKey;
        // The credential bytes come from getBytes() in the platform default charset and are then
        // Base64-encoded without line breaks.
        String authValue = "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", authValue);
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // username is the only field sent, and its value is read from HomeActivity when Volley
        // builds the body.
        params.put("username", HomeActivity.username);
        return params;
    }
}
