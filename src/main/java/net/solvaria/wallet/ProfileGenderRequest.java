/*
 * Volley string request that sends a gender choice for the profile's user, with Basic credentials
 * from the walletUsername resource and ProfileActivity.sessionKey. The gender is fixed when the
 * request is created, while the username and sessionKey are read when Volley sends it.
 */
package net.solvaria.wallet;

import android.util.Base64;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class ProfileGenderRequest extends StringRequest {
    final ProfileActivity activity;
    final String gender;

    ProfileGenderRequest(ProfileActivity profileActivity, int i, String str, Response.Listener responseListener, Response.ErrorListener errorListener, String str2) {
        super(i, str, responseListener, errorListener);
        this.activity = profileActivity;
        this.gender = str2;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> hashMap = new HashMap();
        // NO_WRAP keeps the Base64 text free of line breaks, which a header value cannot contain.
        hashMap.put("Authorization", "Basic " + Base64.encodeToString((this.activity.getString(R.string.walletUsername) + ":" + ProfileActivity.sessionKey).getBytes(), Base64.NO_WRAP));
        return hashMap;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> hashMap = new HashMap();
        hashMap.put("username", this.activity.username);
        hashMap.put("gender", this.gender);
        return hashMap;
    }
}
