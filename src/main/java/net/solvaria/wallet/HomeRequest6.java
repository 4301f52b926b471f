/*
 * Volley string request for the home screen that sends HTTP Basic credentials and posts the static
 * user ID as its only form field.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

class HomeRequest6 extends StringRequest {

    final HomeActivity activity;

    HomeRequest6(HomeActivity parentActivity, int method, String targetUrl, com.android.volley.Response.Listener<String> success, Response.ErrorListener error) {
        super(method, targetUrl, success, error);

        activity = parentActivity;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();

        // The credential joins the wallet username resource and the static password key with a
        // colon and Base64-encodes it on one line; both statics are read each time Volley asks for
        // headers or body.
        String base64 = Base64.encodeToString(((activity.getString(R.string.walletUsername)) + ":" + (HomeActivity.passwordKey)).getBytes(), Base64.NO_WRAP);
        String authHeader = "Basic " + base64;
        params.put("Authorization", authHeader);

        return params;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();

        params.put("userID", HomeActivity.userId);

        return params;
    }

}
