/*
 * Volley string request for the mall screen that carries only HTTP Basic authentication, built
 * from the wallet username resource and the static MallActivity.password.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

class MallRequest extends StringRequest {

    final MallActivity mallActivity;

    MallRequest(MallActivity mallActivity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.mallActivity = mallActivity;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        String credentials = mallActivity.getString(R.string.walletUsername) + ":" + MallActivity.password;
        String auth = "Basic "
                + Base64.encodeToString(credentials.getBytes(),
                Base64.NO_WRAP);
        headers.put("Authorization", auth);
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        // With an empty parameter map, Volley sends no form body, so the server receives only the
        // URL and the Authorization header.
        Map<String, String> parameters = new HashMap<>();
        return parameters;
    }
}
