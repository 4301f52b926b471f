package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

class SettingsRequest5 extends StringRequest {
    final SettingsActivity activity;

    SettingsRequest5(SettingsActivity activityRef, int method, String url, Response.Listener<String> listener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        activity = activityRef;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();
        // Credentials are "walletUsername:passphrase". NO_WRAP keeps the Base64 value on one line
        // with no trailing newline.
        String credentials = activity.getString(R.string.walletUsername) + ":" + SettingsActivity.passphrase;
        String auth = "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);
        params.put("Authorization", auth);
        return params;
    }

    @Override
    protected Map<String, String> getParams() {
        // Post params to be sent to the server
        Map<String, String> params = new HashMap<>();
        // Unlike the HomeActivity requests, username comes from this activity instance, not a
        // static field.
        params.put("username", activity.username);

        return params;
    }
}
