package net.solvaria.wallet;

import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

class AdvertisementRequest extends c.a.a.a.p {

    final AdvertisementActivity activity;

    AdvertisementRequest(AdvertisementActivity activity, int method, String url, c.a.a.s.b_2 listener,
                             c.a.a.s.a_2 errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> f() {
        Map<String, String> params = new HashMap<>();
        String credentials = activity.getString(R.string.walletUsername) + ":" + AdvertisementActivity.password;
        String auth = "Basic " + Base64.encodeToString(credentials.getBytes(),
                Base64.NO_WRAP);
        params.put("Authorization", auth);
        return params;
    }

    @Override
    protected Map<String, String> h() {
        Map<String, String> data = new HashMap<>();
        data.put("advertisement", activity.selectedOption);
        return data;
    }
}
