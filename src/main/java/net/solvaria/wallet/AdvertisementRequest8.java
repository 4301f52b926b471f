package net.solvaria.wallet;

import android.util.Base64;

import c.a.a.a.p;
import c.a.a.s.a_2;
import c.a.a.s.b_2;

import java.util.HashMap;
import java.util.Map;

class AdvertisementRequest8 extends p {
    final AdvertisementActivity activity;
    final String advertisementValue;

    AdvertisementRequest8(final AdvertisementActivity activity, final int method, final String url,
            final b_2 listener, final a_2 errorListener,
            final String advertisementValue) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.advertisementValue = advertisementValue;
    }

    @Override
    public Map<String, String> f() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Basic " + Base64.encodeToString((activity.getString(R.string.walletUsername) + ":" + AdvertisementActivity.password).getBytes(), Base64.NO_WRAP));
        return headers;
    }

    @Override
    protected Map<String, String> h() {
        Map<String, String> params = new HashMap<>();
        params.put("advertisement", advertisementValue);
        return params;
    }
}
