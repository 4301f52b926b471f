package net.solvaria.wallet;

import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

class SettingsAuthRequest extends c.a.a.a.p {

    final SettingsActivity settingsActivity;

    SettingsAuthRequest(SettingsActivity settingsActivity, int method, String url,
                        c.a.a.s.b_2 listener, c.a.a.s.a_2 errorListener) {
        super(method, url, listener, errorListener);
        this.settingsActivity = settingsActivity;
    }

    @Override
    public Map<String, String> f() {
        Map<String, String> params = new HashMap<>();

        String credential = settingsActivity.getString(R.string.walletUsername) +
                ":" + SettingsActivity.passphrase;

        String auth = "Basic "
                + Base64.encodeToString(credential.getBytes(),
                Base64.NO_WRAP);

        params.put("Authorization", auth);

        return params;
    }

    @Override
    protected Map<String, String> h() {
        Map<String, String> params = new HashMap<>();
        params.put("username", settingsActivity.username);
        return params;
    }
}
