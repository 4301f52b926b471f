package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

class FingerprintSettingsRequest2 extends StringRequest {

    final FingerprintSettingsActivity activity;

    FingerprintSettingsRequest2(FingerprintSettingsActivity activity, int method, String url, Response.Listener listener,
            Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Basic " + Base64.encodeToString(
                (activity.getString(R.string.walletUsername) + ":" + FingerprintSettingsActivity.decryptedPassword).getBytes(), Base64.NO_WRAP));
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("userID", activity.userId);
        params.put("passwordString", activity.pin);
        return params;
    }
}
