/*
 * Volley string request that records a custom-music purchase: headers carry HTTP Basic credentials
 * built from the walletUsername resource and CustomMusicPaymentActivity.password, and the form
 * body names the paying user and a fixed amount. The date parameter is read from the activity when
 * Volley asks for the body, so transactionDate must be set before the request is queued.
 */
package net.solvaria.wallet;

import android.util.Base64;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class CustomMusicPaymentRequest extends StringRequest {
    private final CustomMusicPaymentActivity customMusicPaymentActivity;

    CustomMusicPaymentRequest(final CustomMusicPaymentActivity customMusicPaymentActivity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);

        this.customMusicPaymentActivity = customMusicPaymentActivity;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        String credentials = customMusicPaymentActivity.getString(R.string.walletUsername) + ":" + CustomMusicPaymentActivity.password;
        String auth = "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);
        headers.put("Authorization", auth);

        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("incomeUsername", "Wallet");
        params.put("expenseUsername", customMusicPaymentActivity.username);
        // The amount is fixed at 400 for every purchase and is sent as text.
        params.put("value", "400");
        params.put("date", customMusicPaymentActivity.transactionDate);
        params.put("type", "Purchase");
        return params;
    }
}
