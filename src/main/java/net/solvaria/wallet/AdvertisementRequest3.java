/*
 * Volley string request for the advertisement screen that sends HTTP Basic credentials in its
 * headers and the activity's username as its only form parameter; Volley calls getHeaders and
 * getParams when it builds the request.
 */
package net.solvaria.wallet;

import android.util.Base64;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class AdvertisementRequest3 extends StringRequest {
    private final AdvertisementActivity advertisementActivity;

    AdvertisementRequest3(final AdvertisementActivity advertisementActivity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);

        this.advertisementActivity = advertisementActivity;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        String credentials = advertisementActivity.getString(R.string.walletUsername) + ":" + AdvertisementActivity.password;
        // NO_WRAP keeps the Base64 output on one line, because a line break inside the
        // Authorization header value would break the header.
        String auth = "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);
        headers.put("Authorization", auth);

        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("username", advertisementActivity.username);
        return params;
    }
}
