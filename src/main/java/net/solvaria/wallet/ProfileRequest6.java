package net.solvaria.wallet;

import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

class ProfileRequest6 extends c.a.a.a.p {
    final ProfileActivity activity;

    ProfileRequest6(ProfileActivity profileActivity, int method, String url, c.a.a.s.b_2<String> reponseListener, c.a.a.s.a_2 errorListener) {
        super(method, url, reponseListener, errorListener);
        this.activity = profileActivity;
    }

    @Override
    public Map<String, String> f() {
        Map<String, String> headers = new HashMap();
        String credentials = this.activity.getString(R.string.walletUsername) + ":" + ProfileActivity.sessionKey;
        headers.put("Authorization", "Basic " + Base64.encodeToString(credentials.getBytes(), 2));
        return headers;
    }

    @Override
    protected Map<String, String> h() {
        Map<String, String> params = new HashMap();
        params.put("username", this.activity.username);
        return params;
    }
}
