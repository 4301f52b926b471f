/*
 * Builds a Volley string request that sends HTTP Basic credentials and one form field. The user
 * name comes from a string resource and the password from TransferActivity's static passwordKey.
 * They are joined as "user:password" and Base64 encoded into the Authorization header. The form
 * body carries the payer's username taken from the held activity.
 */
package net.solvaria.wallet;

import com.android.volley.toolbox.Volley;
import android.util.Base64;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class AuthenticatedRequest extends StringRequest {
    final TransferActivity activity;
    AuthenticatedRequest(TransferActivity activity, int method, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() {
        String username = activity.getString(R.string.walletUsername);
        String password = TransferActivity.passwordKey;
        String credentials = username + ":" + password;
        // NO_WRAP matters here: the DEFAULT flag would add a line terminator, which would end up
        // inside the header value.
        String base64EncodedCredentials = Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Basic " + base64EncodedCredentials);
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // Volley reads the params when it builds the body, so the payerUsername current at send
        // time is what gets posted.
        params.put("username", activity.payerUsername);
        return params;
    }
}
