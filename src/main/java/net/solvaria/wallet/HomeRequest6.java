package net.solvaria.wallet;

import android.util.Base64;

import c.a.a.a.p;
import c.a.a.s.a_2;
import c.a.a.s.b_2;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends HomeActivity.userId, with Basic credentials built from the wallet username and
 * HomeActivity.passwordKey.
 */
class HomeRequest6 extends p {

    final HomeActivity activity;

    HomeRequest6(HomeActivity parentActivity, int method, String targetUrl, com.android.volley.Response.Listener<String> success, a_2 error) {
        super(method, targetUrl, success, error);

        activity = parentActivity;
    }

    @Override
    public Map<String, String> f() {
        Map<String, String> params = new HashMap<>();

        // NO_WRAP keeps the encoded credentials on a single header line.
        String base64 = Base64.encodeToString(((activity.getString(R.string.walletUsername)) + ":" + (HomeActivity.passwordKey)).getBytes(), Base64.NO_WRAP);
        String authHeader = "Basic " + base64;
        params.put("Authorization", authHeader);

        return params;
    }

    @Override
    protected Map<String, String> h() {
        Map<String, String> params = new HashMap<>();

        params.put("userID", HomeActivity.userId);

        return params;
    }

}
