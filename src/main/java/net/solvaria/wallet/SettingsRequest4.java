/*
 * Volley string request that posts the settings activity's username. It authenticates with HTTP
 * Basic credentials from the walletUsername resource and the static SettingsActivity.passphrase.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

class SettingsRequest4 extends StringRequest {
    final SettingsActivity activity;

    SettingsRequest4(SettingsActivity settingsActivity, int method, String url, Response.Listener<String> reponseListener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, reponseListener, errorListener);
        this.activity = settingsActivity;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap();
        // The static passphrase is read whenever the headers are built, so it must hold its value
        // before the request is sent.
        String credentials = this.activity.getString(R.string.walletUsername) + ":" + SettingsActivity.passphrase;
        // NO_WRAP prevents line breaks inside the Base64 header value.
        headers.put("Authorization", "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP));
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap();
        // username is read from the activity at send time, not at construction.
        params.put("username", this.activity.username);
        return params;
    }
}
