/*
 * Home-screen request that authenticates with HTTP Basic, using walletUsername and HomeActivity's
 * static passwordKey, and sends the static userID and username as form fields.
 */
package net.solvaria.wallet;

import com.android.volley.toolbox.Volley;
import android.util.Base64;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class HomeUserIdRequest3 extends StringRequest {
    final HomeActivity activity;

    HomeUserIdRequest3(HomeActivity homeActivity, int method, String url, Response.Listener<String> onSuccess, Response.ErrorListener onFailure) {
        super(method, url, onSuccess, onFailure);
        activity = homeActivity;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Volley asks for headers at send time, so passwordKey is read then; for example, "u" and
        // "k" encode "u:k".
        String credentials = activity.getString(R.string.walletUsername) + ':' + HomeActivity.passwordKey;
        String authValue = "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", authValue);
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        // Both values are static fields of HomeActivity, read when Volley builds the body rather
        // than when the request is created.
        Map<String, String> params = new HashMap<>();
        params.put("userID", HomeActivity.userId);
        params.put("username", HomeActivity.username);
        return params;
    }
}
