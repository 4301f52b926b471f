/*
 * Builds the request that sends a new username from SettingsActivity: getHeaders adds Basic
 * authentication from the walletUsername string and the static SettingsActivity.passphrase, and
 * getParams posts the activity's username as editUsernameString.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

class SettingsRequest2 extends StringRequest {

    final SettingsActivity activity;

    SettingsRequest2(SettingsActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() {
        String credentials = activity.getString(R.string.walletUsername) + ":" + SettingsActivity.passphrase;
        // NO_WRAP keeps the encoded credentials on one line; "user:pw" gives "Basic dXNlcjpwdw==".
        String auth = "Basic "
                + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", auth);
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("editUsernameString", activity.username);
        return params;
    }

}
