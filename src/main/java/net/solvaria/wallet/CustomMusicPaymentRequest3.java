/*
 * Custom-music payment request that authenticates with HTTP Basic, using walletUsername and
 * CustomMusicPaymentActivity's static password, and sends the username, the transaction value and
 * a fixed customMusicByPayment flag as form fields.
 */
package net.solvaria.wallet;

import android.util.Base64;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class CustomMusicPaymentRequest3 extends StringRequest {
    final CustomMusicPaymentActivity activity;

    CustomMusicPaymentRequest3(CustomMusicPaymentActivity customMusicPaymentActivity, int method, String url,
                               Response.Listener<String> onSuccess, Response.ErrorListener onFailure) {
        super(method, url, onSuccess, onFailure);
        activity = customMusicPaymentActivity;
    }

    @Override
    public Map<String, String> getHeaders() {
        // This runs each time Volley builds the headers, so a change to the static password after
        // construction still takes effect.
        String credentials = activity.getString(R.string.walletUsername) + ':' + CustomMusicPaymentActivity.password;
        String authValue = "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", authValue);
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("username", activity.username);
        params.put("value", activity.transactionValue);
        // The flag is the literal string "true" and is sent on every request.
        params.put("customMusicByPayment", "true");
        return params;
    }
}
