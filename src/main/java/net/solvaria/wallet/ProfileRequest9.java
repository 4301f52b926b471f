package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

class ProfileRequest9 extends StringRequest {
    final ProfileActivity activity;

    ProfileRequest9(ProfileActivity activity, int method, String url, Response.Listener listener,
            Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Basic " + Base64.encodeToString((activity.getString(R.string.walletUsername) + ":" + ProfileActivity.sessionKey).getBytes(), Base64.NO_WRAP));
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("username", activity.username);
        params.put("customMusicByMission", "true");
        params.put("payCount", activity.payValue);
        params.put("receiveCount", activity.receiveValue);
        params.put("transferCount", activity.transferValue);
        params.put("redPocketCount", activity.redPocketValue);
        params.put("addValueSum", activity.addValue);
        return params;
    }
}
