/*
 * Volley string request that checks a PIN. It sends HTTP Basic credentials, with
 * VerifyPasswordActivity's static secret as the password, and posts the user ID and PIN as form
 * fields.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

class VerifyPasswordRequest extends StringRequest {

    final VerifyPasswordActivity activity;

    VerifyPasswordRequest(VerifyPasswordActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity =activity;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();
        // walletSecret is read when Volley builds headers; if it is still null, the text "null" is
        // sent.
        String credentials = activity.getString(R.string.walletUsername) + ":" + VerifyPasswordActivity.walletSecret;
        // NO_WRAP avoids the line breaks that DEFAULT would put inside the header value.
        String auth = "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);
        params.put("Authorization", auth);
        return params;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // The user ID and PIN are read when the body is built, so the activity must hold them
        // before the request is sent.
        params.put("userID", activity.userId);
        params.put("passwordString", activity.pinCode);
        return params;
    }
}
