/*
 * Volley string request for the custom music payment flow. It authenticates with HTTP Basic
 * credentials, the wallet username resource joined by a colon to the static
 * CustomMusicPaymentActivity.password. It sends the activity's username as its single form
 * parameter.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

class CustomMusicPaymentRequest2 extends StringRequest {

    final CustomMusicPaymentActivity activity;

    CustomMusicPaymentRequest2(CustomMusicPaymentActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        String credentials = activity.getString(R.string.walletUsername) + ":" + CustomMusicPaymentActivity.password;
        String auth = "Basic "
                + Base64.encodeToString(credentials.getBytes(),
                Base64.NO_WRAP);
        headers.put("Authorization", auth);
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> parameters = new HashMap<>();
        // The username is read when Volley builds the body, so the value sent is the one the
        // activity holds at send time, not at construction.
        parameters.put("username", activity.username);
        return parameters;
    }
}
