/*
 * Volley string request for a payment step. It adds an HTTP Basic header from the walletUsername
 * resource and the static PaymentActivity.decryptedPassword, and sends the static username and
 * addValue as form fields. These statics are read when Volley calls getHeaders and getParams, so
 * they must hold the current values before the request is sent.
 */
package net.solvaria.wallet;

import com.android.volley.toolbox.Volley;
import android.util.Base64;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class PaymentRequest7 extends StringRequest {
    final PaymentActivity activity;

    PaymentRequest7(final PaymentActivity paymentActivity, final int n, final String s, final Response.Listener<String> responseListener, final Response.ErrorListener errorListener) {
        super(n, s, responseListener, errorListener);
        this.activity = paymentActivity;
    }

    @Override
    public Map<String, String> getHeaders() {
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("Authorization", "Basic " + Base64.encodeToString((this.activity.getString(R.string.walletUsername) + ":" + PaymentActivity.decryptedPassword).getBytes(), Base64.NO_WRAP));
        return hashMap;
    }

    @Override
    protected Map<String, String> getParams() {
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("username", PaymentActivity.username);
        // addValue is sent as a string, exactly as the activity stored it.
        hashMap.put("addValue", PaymentActivity.addValue);
        return hashMap;
    }
}
