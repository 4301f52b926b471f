/*
 * Volley string request that posts the user's name and selected advertisement option with an HTTP
 * Basic header. The header pairs a username string resource with the static AdvertisementActivity
 * password. Volley calls getHeaders and getParams when it performs the request, so the values sent
 * are those on the activity at that moment.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

class AdvertisementRequest4 extends StringRequest {

    final AdvertisementActivity activity;

    AdvertisementRequest4(AdvertisementActivity activity, int method, String url, com.android.volley.Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        String creds = String.format("%s:%s", activity.getString(R.string.walletUsername), AdvertisementActivity.password);
        // NO_WRAP keeps the encoded credentials on one line, because a default encoding appends a
        // newline and a header value must not contain one.
        String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
        headers.put("Authorization", auth);
        return headers;
    }

    @Override
    protected Map<String, String> getParams()
    {
        Map<String, String>  params = new HashMap<>();
        params.put("username", activity.username);
        params.put("advertisement", activity.selectedOption);
        return params;
    }
}
