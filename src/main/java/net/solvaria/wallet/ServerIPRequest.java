package net.solvaria.wallet;

import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

/**
 * Request for ServerIPActivity that sends Basic auth from walletUsername and decodedKey, with no
 * form fields.
 */
class ServerIPRequest extends c.a.a.a.p {
    final ServerIPActivity activity;

    ServerIPRequest(ServerIPActivity activity, int method, String url, c.a.a.s.b_2 listener, c.a.a.s.a_2 errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> f() {
        Map<String, String> params = new HashMap<>();
        String credentials = activity.getString(R.string.walletUsername) + ":" + ServerIPActivity.decodedKey;
        // NO_WRAP keeps the encoded credentials on one header line.
        String auth = "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);
        params.put("Authorization", auth);
        return params;
    }

    @Override
    protected Map<String, String> h() {
        // An empty map is returned, so the request carries no form parameters.
        Map<String, String> params = new HashMap<>();
        return params;
    }
}
