/*
 * Volley string request for the profile screen. It sends HTTP Basic credentials from the
 * walletUsername resource and the static ProfileActivity.sessionKey, and sends the activity's
 * username as the username form field.
 */
package net.solvaria.wallet;

import android.util.Base64;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class ProfileRequest8 extends StringRequest {
    final ProfileActivity activity;

    ProfileRequest8(final ProfileActivity profileActivity, final int n, final String s, final Response.Listener<String> responseListener, final Response.ErrorListener errorListener) {
        super(n, s, responseListener, errorListener);
        this.activity = profileActivity;
    }

    @Override
    public Map<String, String> getHeaders() {
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("Authorization", "Basic " + Base64.encodeToString((this.activity.getString(R.string.walletUsername) + ":" + ProfileActivity.sessionKey).getBytes(), Base64.NO_WRAP));
        return hashMap;
    }

    @Override
    protected Map<String, String> getParams() {
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        // Unlike the key, username is an instance field, so it is read from this particular
        // activity object when the body is built.
        hashMap.put("username", this.activity.username);
        return hashMap;
    }
}
