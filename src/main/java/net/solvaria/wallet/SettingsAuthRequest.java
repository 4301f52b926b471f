package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

class SettingsAuthRequest extends StringRequest {

    final SettingsActivity settingsActivity;

    SettingsAuthRequest(SettingsActivity settingsActivity, int method, String url,
                        Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.settingsActivity = settingsActivity;
    }

    @Override
    public Map<String, String> getHeaders() {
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
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("username", settingsActivity.username);
        return params;
    }
}
