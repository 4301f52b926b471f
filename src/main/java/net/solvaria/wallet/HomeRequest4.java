/*
 * Volley string request for the Home screen. It authenticates with Basic credentials from the
 * walletUsername resource and the static HomeActivity.passwordKey, and posts the static
 * HomeActivity.username.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

class HomeRequest4 extends StringRequest
{

    final HomeActivity activity;

    HomeRequest4(HomeActivity homeActivity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener)
    {
        super(method, url, listener, errorListener);
        activity = homeActivity;
    }

    @Override
    public Map<String, String> getHeaders()
    {
        HashMap headers = new HashMap();
        StringBuilder credentials = new StringBuilder();
        credentials.append(activity.getString(R.string.walletUsername));
        credentials.append(":");
        credentials.append(HomeActivity.passwordKey);
        // The credentials are name:password, Base64-encoded with NO_WRAP. For example, a:b gives
        // the header value Basic YTpi.
        headers.put("Authorization", (new StringBuilder()).append("Basic ").append(Base64.encodeToString(credentials.toString().getBytes(), Base64.NO_WRAP)).toString());
        return headers;
    }

    @Override
    protected Map<String, String> getParams()
    {
        HashMap<String, String> params = new HashMap<String, String>();
        // username is read from a static field when Volley builds the body, not when the request
        // is created.
        params.put("username", HomeActivity.username);
        return params;
    }
}
