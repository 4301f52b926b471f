/*
 * Builds the Volley POST that fetches the last transaction date for PaymentActivity. The caller
 * supplies the URL and listeners, and the request adds only the Authorization header.
 */
package net.solvaria.wallet;

import com.android.volley.toolbox.StringRequest;
import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

/**
 * POST to getLastTransactionDate.php for PaymentActivity: Basic auth from the wallet username and
 * PaymentActivity.decryptedPassword, and an empty body.
 */
class LastTransactionDateRequest extends StringRequest {

    final PaymentActivity paymentActivity;

    LastTransactionDateRequest(PaymentActivity paymentActivity, int method, String url,
                               com.android.volley.Response.Listener<String> listener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.paymentActivity = paymentActivity;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();
        // The password is read when Volley builds the headers, so
        // PaymentActivity.decryptedPassword must already be set when the request is queued.
        // Username and password are joined as username:password and encoded as Base64 with no line
        // breaks.
        String credential = paymentActivity.getString(R.string.walletUsername) +
                ":" + PaymentActivity.decryptedPassword;
        params.put("Authorization", "Basic " + Base64.encodeToString(credential.getBytes(), Base64.NO_WRAP));
        return params;
    }

    @Override
    protected Map<String, String> getParams() {
        // An empty map sends no form fields.
        return new HashMap<>();
    }

}
