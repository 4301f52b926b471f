package net.solvaria.wallet;

import java.util.HashMap;
import java.util.Map;

class AdvertisementRequest2 extends c.a.a.a.p {

    final AdvertisementActivity activity;

    AdvertisementRequest2(AdvertisementActivity activity, int method, String url, c.a.a.s.b_2<String> responseListener, c.a.a.s.a_2 errorListener) {
        super(method, url, responseListener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> f() {
        HashMap<String, String> headers = new HashMap<>();
        String encryptedCreds = android.util.Base64.encodeToString((activity.getString(R.string.walletUsername) + ":" + AdvertisementActivity.password).getBytes(), android.util.Base64.NO_WRAP);
        headers.put("Authorization", "Basic " + encryptedCreds);
        return headers;
    }

    @Override
    protected Map<String, String> h() {
        Map<String, String> params= new HashMap<>();
        params.put("username", activity.username);
        return params;
    }
}
