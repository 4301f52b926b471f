package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

/**
 * Credentials pair walletUsername with the string form of DonationActivity.passwordKey; NO_WRAP
 * keeps the header on one line.
 */
class DonationRequest2 extends StringRequest {
    final DonationActivity activity;

    DonationRequest2(DonationActivity activity, int method, String url, Response.Listener listener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        String credentials = activity.getString(R.string.walletUsername) + ":" + DonationActivity.passwordKey;
        String auth = "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);
        headers.put("Authorization", auth);
        return headers;
    }

    /**
     * username and userID go into the map as they are, even if null.
     */
    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("username", activity.username);
        params.put("userID", activity.userId);
        return params;
    }
}
