package net.solvaria.wallet;

import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

class HomePaymentCastStatusRequest extends c.a.a.a.p {
    final HomeActivity activity;

    HomePaymentCastStatusRequest(HomeActivity activity, int method, String url, c.a.a.s.b_2 listener,
                    c.a.a.s.a_2 errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> f() {
        Map<String, String> authParams = new HashMap<>();
        String creds = String.format("%s:%s", activity.getString(R.string.walletUsername), HomeActivity.passwordKey);
        String auth = "Basic "+ Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
        authParams.put("Authorization", auth);
        return authParams;
    }

    @Override
    protected Map<String,String> h () {
        Map<String, String> params = new HashMap<>();
        params.put("username", HomeActivity.username);
        return params;
    }
}
