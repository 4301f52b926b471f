/*
 * Volley string request that saves the fingerprint setting: it authenticates with HTTP Basic
 * credentials and posts the user ID and the current fingerprint flag, all read from static fields
 * on the activity.
 */
package net.solvaria.wallet;

import com.android.volley.toolbox.StringRequest;
import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

class InitializeFingerprintRequest extends StringRequest {

    final InitializeFingerprintActivity activity;

    InitializeFingerprintRequest(InitializeFingerprintActivity parentActivity, int method, String targetUrl, com.android.volley.Response.Listener<String> success, com.android.volley.Response.ErrorListener error) {
        super(method, targetUrl, success, error);

        activity = parentActivity;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();

        // The username resource and static password are joined with a colon and Base64-encoded
        // without line wrapping.
        String base64 = Base64.encodeToString(((activity.getString(R.string.walletUsername)) + ":" + (InitializeFingerprintActivity.password)).getBytes(), Base64.NO_WRAP);
        String authHeader = "Basic " + base64;
        params.put("Authorization", authHeader);

        return params;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();

        params.put("userID", InitializeFingerprintActivity.userId);
        // The boolean is sent as the literal text "true" or "false", read when Volley asks for the
        // body.
        params.put("fingerprint", InitializeFingerprintActivity.fingerprintEnabled ? "true" : "false");

        return params;
    }

}
