package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

class AdvertisementRequest8 extends StringRequest {
    final AdvertisementActivity activity;
    final String advertisementValue;

    AdvertisementRequest8(final AdvertisementActivity activity, final int method, final String url,
            final Response.Listener listener, final Response.ErrorListener errorListener,
            final String advertisementValue) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.advertisementValue = advertisementValue;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Basic " + Base64.encodeToString((activity.getString(R.string.walletUsername) + ":" + AdvertisementActivity.password).getBytes(), Base64.NO_WRAP));
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("advertisement", advertisementValue);
        return params;
    }
}
