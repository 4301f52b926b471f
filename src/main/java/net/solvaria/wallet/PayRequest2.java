package net.solvaria.wallet;

import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

class PayRequest2 extends c.a.a.a.p {

    final PayActivity activity;

    PayRequest2(PayActivity activity, int method, String url, c.a.a.s.b_2 listener,
                           c.a.a.s.a_2 errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> f() {
        Map<String, String> params = new HashMap<>();
        String credentials = activity.getString(R.string.walletUsername) + ":" + PayActivity.passwordKey;
        String auth = "Basic " + Base64.encodeToString(credentials.getBytes(),
                Base64.NO_WRAP);
        params.put("Authorization", auth);
        return params;
    }

    @Override
    protected Map<String, String> h() {
        Map<String, String> data = new HashMap<>();
        data.put("value", activity.payValue);
        return data;
    }
}
