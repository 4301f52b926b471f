package net.solvaria.wallet;

import android.util.Base64;

import c.a.a.a.p;
import c.a.a.s.a_2;
import c.a.a.s.b_2;

import java.util.HashMap;
import java.util.Map;

class DonationRequest5 extends p {
    final DonationActivity activity;

    DonationRequest5(DonationActivity activity, int method, String url, b_2 listener,
            a_2 errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> f() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Basic " + Base64.encodeToString((activity.getString(R.string.walletUsername) + ":" + DonationActivity.passwordKey).getBytes(), Base64.NO_WRAP));
        return headers;
    }

    @Override
    protected Map<String, String> h() {
        Map<String, String> params = new HashMap<>();
        params.put("username", activity.username);
        params.put("value", activity.walletValue);
        params.put("deductValue", activity.donationCharge);
        return params;
    }
}
