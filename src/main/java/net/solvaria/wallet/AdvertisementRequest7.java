/*
 * Volley string request whose method and URL come from the caller. It adds an HTTP Basic header
 * built from the walletUsername resource and the static AdvertisementActivity.password, and sends
 * the activity's selectedOption as the advertisement form field. Volley calls getHeaders and
 * getParams when it sends the request, so both values are read at that moment, not at
 * construction.
 */
package net.solvaria.wallet;

import com.android.volley.toolbox.Volley;
import android.util.Base64;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class AdvertisementRequest7 extends StringRequest {
    final AdvertisementActivity activity;

    AdvertisementRequest7(final AdvertisementActivity advertisementActivity, final int n, final String s, final Response.Listener<String> responseListener, final Response.ErrorListener errorListener) {
        super(n, s, responseListener, errorListener);
        this.activity = advertisementActivity;
    }

    @Override
    public Map<String, String> getHeaders() {
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        // The username:password text is Base64-encoded with NO_WRAP so the header holds no line
        // break. getBytes uses the platform default charset.
        hashMap.put("Authorization", "Basic " + Base64.encodeToString((this.activity.getString(R.string.walletUsername) + ":" + AdvertisementActivity.password).getBytes(), Base64.NO_WRAP));
        return hashMap;
    }

    @Override
    protected Map<String, String> getParams() {
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        // The body carries only selectedOption, read from the activity when Volley builds the
        // request body.
        hashMap.put("advertisement", this.activity.selectedOption);
        return hashMap;
    }
}
