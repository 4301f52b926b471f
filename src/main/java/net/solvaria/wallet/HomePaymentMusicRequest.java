package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

/**
 * Request for HomeActivity that sends Basic auth from walletUsername and passwordKey, plus the
 * static username.
 */
class HomePaymentMusicRequest extends StringRequest {
    final HomeActivity activity;

    HomePaymentMusicRequest(HomeActivity activity, int method, String urlIn, com.android.volley.Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, urlIn, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        String credentials = activity.getString(R.string.walletUsername) + ":" + HomeActivity.passwordKey;
        // NO_WRAP keeps the encoded credentials on one header line.
        String auth = "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);
        headers.put("Authorization", auth);
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // The username comes from the static field, not from the activity instance.
        params.put("username", HomeActivity.username);
        return params;
    }
}
