/*
 * Builds the POST that adds value to a user's balance. getHeaders uses the walletUsername string
 * with the static PaymentActivity.decryptedPassword for Basic authentication, and getParams sends
 * the static username and addValue with the activity's spareDate as oldValueString, all read at
 * send time.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

class PaymentRequest3 extends StringRequest {

    final PaymentActivity activity;

    PaymentRequest3(PaymentActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() {
        String credentials = activity.getString(R.string.walletUsername) + ":" + PaymentActivity.decryptedPassword;
        // The two parts are joined with a colon and encoded without line breaks, so "user:pw"
        // gives "Basic dXNlcjpwdw==".
        String auth = "Basic "
                + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", auth);
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("username", PaymentActivity.username);
        params.put("oldValueString", activity.spareDate);
        params.put("addValueString", PaymentActivity.addValue);
        return params;
    }

}
