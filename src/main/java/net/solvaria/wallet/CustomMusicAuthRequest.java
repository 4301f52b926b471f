/*
 * Volley string request that sends HTTP Basic credentials with every call. getHeaders joins the
 * walletUsername string and CustomMusicPaymentActivity.password with a colon and Base64-encodes
 * the result.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

class CustomMusicAuthRequest extends StringRequest {

    final CustomMusicPaymentActivity customMusicPaymentActivity;

    CustomMusicAuthRequest(CustomMusicPaymentActivity customMusicPaymentActivity, int method, String url, com.android.volley.Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);

        this.customMusicPaymentActivity = customMusicPaymentActivity;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String>  params = new HashMap<>();
        String credentials = customMusicPaymentActivity.getString(R.string.walletUsername) + ":" + CustomMusicPaymentActivity.password;
        // NO_WRAP keeps the encoded value on one line, as a header value requires. For example,
        // user:pw becomes Basic dXNlcjpwdw==.
        String auth = "Basic "
                + Base64.encodeToString(credentials.getBytes(),
                Base64.NO_WRAP);
        params.put("Authorization", auth);
        return params;

    }

    @Override
    protected Map<String, String> getParams() {
        // The map is empty, so the request carries no form parameters.
        Map<String, String>  params = new HashMap<>();

        return params;

    }
}
