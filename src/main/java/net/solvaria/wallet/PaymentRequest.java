/*
 * Volley string request for PaymentActivity that adds HTTP Basic authentication and posts the
 * username and userID form fields. All values are read from PaymentActivity's static fields and a
 * wallet-username resource.
 */
package net.solvaria.wallet;

import android.util.Base64;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class PaymentRequest extends StringRequest {
    final PaymentActivity activity;

    PaymentRequest(PaymentActivity activity, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        String creds = String.format("%s:%s", activity.getString(R.string.walletUsername), PaymentActivity.decryptedPassword);
        // Joins the two parts as user:password, so "a" and "b" give "a:b", which encodes to
        // "YTpi". NO_WRAP keeps the encoding free of the trailing newline that the default flag
        // would add to a header value.
        String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
        headers.put("Authorization", auth);
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        // Volley calls this when it builds the body, so the static values are read at send time,
        // not at construction.
        Map<String, String> params = new HashMap<>();
        params.put("username", PaymentActivity.username);
        params.put("userID", PaymentActivity.userId);
        return params;
    }
}
