package net.solvaria.wallet;

import android.util.Base64;

import c.a.a.a.p;
import c.a.a.s.a_2;
import c.a.a.s.b_2;

import java.util.HashMap;
import java.util.Map;

class ProfileRequest9 extends p {
    final ProfileActivity activity;

    ProfileRequest9(ProfileActivity activity, int method, String url, b_2 listener,
            a_2 errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> f() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Basic " + Base64.encodeToString((activity.getString(R.string.walletUsername) + ":" + ProfileActivity.sessionKey).getBytes(), Base64.NO_WRAP));
        return headers;
    }

    @Override
    protected Map<String, String> h() {
        Map<String, String> params = new HashMap<>();
        params.put("username", activity.username);
        params.put("customMusicByMission", "true");
        params.put("payCount", activity.payValue);
        params.put("receiveCount", activity.receiveValue);
        params.put("transferCount", activity.transferValue);
        params.put("redPocketCount", activity.redPocketValue);
        params.put("addValueSum", activity.addValue);
        return params;
    }
}
