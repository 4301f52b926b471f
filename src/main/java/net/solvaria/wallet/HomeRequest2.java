package net.solvaria.wallet;

import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

class HomeRequest2 extends c.a.a.a.p {

    final HomeActivity homeActivity;

    HomeRequest2(HomeActivity homeActivity, int method, String url,
                 c.a.a.s.b_2 listener, c.a.a.s.a_2 errorListener) {
        super(method, url, listener, errorListener);
        this.homeActivity = homeActivity;
    }

    @Override
    public Map<String, String> f() {
        Map<String, String> params = new HashMap<>();

        String credential = homeActivity.getString(R.string.walletUsername) +
                ":" + HomeActivity.passwordKey;

        String auth = "Basic " + Base64.encodeToString(
                credential.getBytes(), Base64.NO_WRAP);

        params.put("Authorization", auth);

        return params;
    }

    @Override
    protected Map<String, String> h() {
        return new HashMap<>();
    }
}
