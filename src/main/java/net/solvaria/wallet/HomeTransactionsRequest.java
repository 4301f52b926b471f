package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

/**
 *
 * post the username with basic authorization headers
 *
 */

class HomeTransactionsRequest extends StringRequest {

    final HomeActivity activity;

    HomeTransactionsRequest(HomeActivity activity, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        String credentials = activity.getString(R.string.walletUsername) + ":" + HomeActivity.passwordKey;
        // NO_WRAP keeps the encoded credentials on one line, since a newline would break the
        // header. For example "a:b" encodes as "YTpi".
        String auth = "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);
        headers.put("Authorization", auth);

        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String>  params = new HashMap<>();
        // The static username is read when this map is built, not when the request is created.
        params.put("username", HomeActivity.username);

        return params;
    }
}
