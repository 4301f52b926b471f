package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

class HomeMissionCastStatusRequest extends StringRequest {

    final HomeActivity activity;

    HomeMissionCastStatusRequest(
            HomeActivity homeActivity,
            int method,
            String url,
            Response.Listener cl,
            Response.ErrorListener el) {
        super(method, url, cl, el);

        activity = homeActivity;
    }

    /**
     * Sends only the static HomeActivity.username as a form parameter.
     */
    @Override
    protected Map<String, String> getParams() {

        Map<String, String> params = new HashMap<String, String>();

        params.put("username", HomeActivity.username);

        return params;
    }

    /**
     * Basic Authorization header: the walletUsername resource and HomeActivity.passwordKey joined
     * by ':', then Base64 with NO_WRAP so no line break enters the header. getBytes uses the
     * platform default charset.
     */
    @Override
    public Map<String, String> getHeaders() {

        Map<String, String> params = new HashMap<String, String>();

        String walletUsername = activity.getString(R.string.walletUsername);
        String walletPassword = HomeActivity.passwordKey;

        String credentials = walletUsername + ":" + walletPassword;
        String auth = "Basic "
                + Base64.encodeToString(credentials.getBytes(),
                Base64.NO_WRAP);

        params.put("Authorization", auth);

        return params;
    }
}
