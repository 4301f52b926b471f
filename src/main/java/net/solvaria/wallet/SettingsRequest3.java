/*
 * Settings request that authenticates with HTTP Basic, using walletUsername and SettingsActivity's
 * static passphrase, and sends the activity's username as its only form field.
 */
package net.solvaria.wallet;

import android.util.Base64;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class SettingsRequest3 extends StringRequest {
    final SettingsActivity activity;

    SettingsRequest3(SettingsActivity settingsActivity, int method, String url, Response.Listener<String> onSuccess, Response.ErrorListener onFailure) {
        super(method, url, onSuccess, onFailure);
        activity = settingsActivity;
    }

    @Override
    public Map<String, String> getHeaders() {
        // The passphrase is read each time Volley asks for headers, so a value changed after
        // construction is the one sent.
        String credentials = activity.getString(R.string.walletUsername) + ':' + SettingsActivity.passphrase;
        String authValue = "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", authValue);
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // username is an instance field of the activity and is read when Volley builds the body.
        params.put("username", activity.username);
        return params;
    }
}
