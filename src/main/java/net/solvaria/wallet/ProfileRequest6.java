/*
 * Volley string request whose only form field is the profile activity's username. It authenticates
 * with HTTP Basic credentials from the walletUsername resource and the static
 * ProfileActivity.sessionKey.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

class ProfileRequest6 extends StringRequest {
    final ProfileActivity activity;

    ProfileRequest6(ProfileActivity profileActivity, int method, String url, Response.Listener<String> reponseListener, Response.ErrorListener errorListener) {
        super(method, url, reponseListener, errorListener);
        this.activity = profileActivity;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap();
        // The secret half comes from sessionKey, joined with a colon. It is read when the headers
        // are built, so it must be set before sending.
        String credentials = this.activity.getString(R.string.walletUsername) + ":" + ProfileActivity.sessionKey;
        // NO_WRAP keeps the encoded credentials on one line for the header.
        headers.put("Authorization", "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP));
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap();
        params.put("username", this.activity.username);
        return params;
    }
}
