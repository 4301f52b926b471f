/*
 * Volley string request for the profile screen. It authenticates with Basic credentials from the
 * walletUsername resource and the static ProfileActivity.sessionKey. It posts the username, a
 * constant flag, and five count or sum values taken from the activity.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

class ProfileRequest7 extends StringRequest
{

    final ProfileActivity activity;

    ProfileRequest7(ProfileActivity profileActivity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener)
    {
        super(method, url, listener, errorListener);
        activity = profileActivity;
    }

    @Override
    public Map<String, String> getHeaders()
    {
        HashMap headers = new HashMap();
        StringBuilder credentials = new StringBuilder();
        credentials.append(activity.getString(R.string.walletUsername));
        credentials.append(":");
        credentials.append(ProfileActivity.sessionKey);
        // The credentials are joined as name:sessionKey and Base64-encoded with NO_WRAP, so the
        // header value stays on one line.
        headers.put("Authorization", (new StringBuilder()).append("Basic ").append(Base64.encodeToString(credentials.toString().getBytes(), Base64.NO_WRAP)).toString());
        return headers;
    }

    @Override
    protected Map<String, String> getParams()
    {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("username", activity.username);
        // customBackgroundByMission is always the literal string true. The five fields after it
        // are copied from activity fields when Volley builds the body, so changes made before
        // sending are included.
        params.put("customBackgroundByMission", "true");
        params.put("payCount", activity.payValue);
        params.put("receiveCount", activity.receiveValue);
        params.put("transferCount", activity.transferValue);
        params.put("redPocketCount", activity.redPocketValue);
        params.put("addValueSum", activity.addValue);
        return params;
    }
}
