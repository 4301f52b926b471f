package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

class HomeMissionMusicRequest extends StringRequest {
    final HomeActivity activity;

    HomeMissionMusicRequest(HomeActivity activityRef, int method, String url, com.android.volley.Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        activity = activityRef;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();
        // Credentials are "walletUsername:passwordKey". NO_WRAP keeps the Base64 text on one line,
        // e.g. "u:k" gives "Basic dTpr".
        String credentials = activity.getString(R.string.walletUsername) + ":" + HomeActivity.passwordKey;
        String auth = "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);
        params.put("Authorization", auth);
        return params;
    }

    @Override
    protected Map<String, String> getParams() {
        // Post params to be sent to the server
        Map<String, String> params = new HashMap<>();
        // The body carries only the static username from HomeActivity.
        params.put("username", HomeActivity.username);

        return params;
    }
}
