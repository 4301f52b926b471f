package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

class AuthenticatedRequest2 extends StringRequest {

    final HomeActivity homeActivity;

    AuthenticatedRequest2(HomeActivity homeActivity, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);

        this.homeActivity = homeActivity;
    }

    /**
     * Builds the Basic Authorization header from the username resource and
     * HomeActivity.passwordKey, joined by a colon. NO_WRAP keeps the encoded value on one line.
     */
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String>  params = new HashMap<>();
        String credentials = homeActivity.getString(R.string.walletUsername) + ":" + HomeActivity.passwordKey;
        String auth = "Basic "
                + Base64.encodeToString(credentials.getBytes(),
                Base64.NO_WRAP);
        params.put("Authorization", auth);
        return params;

    }

    /**
     * Returns only a userID entry, read from the static HomeActivity.userId.
     */
    @Override
    protected Map<String, String> getParams() {
        Map<String, String>  params = new HashMap<>();

        params.put("userID", HomeActivity.userId);

        return params;

    }
}
