package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

class AdvertisementRequest5 extends StringRequest {

    final AdvertisementActivity activity;

    AdvertisementRequest5(AdvertisementActivity activity, int method, String url, Response.Listener cl, Response.ErrorListener el) {
        super(method, url, cl, el);

        this.activity = activity;
    }

    /**
     * Form parameters sent with the request: the activity's username as "username" and selectedOption as
     * "advertisement".
     */
    @Override
    protected Map<String, String> getParams() {

        Map<String, String> params = new HashMap<>();

        params.put("username", activity.username);
        params.put("advertisement", activity.selectedOption);

        return params;
    }

    /**
     * Basic Authorization header built from the walletUsername resource and
     * AdvertisementActivity.password, joined by a colon. NO_WRAP keeps the Base64 text on one line.
     */
    @Override
    public Map<String, String> getHeaders() {

        Map<String, String> params = new HashMap<>();

        String walletUsername = activity.getString(R.string.walletUsername);
        String walletPassword = AdvertisementActivity.password;

        String credentials = walletUsername + ":" + walletPassword;
        String auth = "Basic " + Base64.encodeToString(credentials.getBytes(),
                Base64.NO_WRAP);

        params.put("Authorization", auth);

        return params;
    }
}
