package net.solvaria.wallet;

import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

class CustomMusicRequest extends c.a.a.a.p {

    final CustomMusicPaymentActivity customMusicActivity;

    CustomMusicRequest(CustomMusicPaymentActivity customMusicActivity, int method, String url,
                       c.a.a.s.b_2 listener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.customMusicActivity = customMusicActivity;
    }

    @Override
    public Map<String, String> f() {
        Map<String, String> params = new HashMap<>();

        String credential = customMusicActivity.getString(R.string.walletUsername) +
                ":" + CustomMusicPaymentActivity.password;

        String auth = "Basic " + Base64.encodeToString(
                credential.getBytes(), Base64.NO_WRAP);

        params.put("Authorization", auth);

        return params;
    }

    @Override
    protected Map<String, String> h() {
        Map<String, String> params = new HashMap<>();
        params.put("username", customMusicActivity.username);
        return params;
    }
}
