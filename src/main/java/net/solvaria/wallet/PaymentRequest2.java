package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

/**
 * Authorization uses the static PaymentActivity.decryptedPassword, and a null value is sent as
 * "null". The body carries signature, data and the static PaymentActivity.username exactly as
 * given.
 */
class PaymentRequest2 extends StringRequest {
    final PaymentActivity activity;
    final String signature;
    final String data;

    PaymentRequest2(PaymentActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String signature, String data) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.signature = signature;
        this.data = data;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        String credentials = activity.getString(R.string.walletUsername) + ":" + PaymentActivity.decryptedPassword;
        String auth = "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);
        headers.put("Authorization", auth);
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("signature", signature);
        params.put("data", data);
        params.put("username", PaymentActivity.username);
        return params;
    }
}
