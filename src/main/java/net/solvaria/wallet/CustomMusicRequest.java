package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

class CustomMusicRequest extends StringRequest {

    final CustomMusicPaymentActivity customMusicActivity;

    CustomMusicRequest(CustomMusicPaymentActivity customMusicActivity, int method, String url,
                       Response.Listener listener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.customMusicActivity = customMusicActivity;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();

        String credential = customMusicActivity.getString(R.string.walletUsername) +
                ":" + CustomMusicPaymentActivity.password;

        String auth = "Basic " + Base64.encodeToString(
                credential.getBytes(), Base64.NO_WRAP);

        params.put("Authorization", auth);

        return params;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("username", customMusicActivity.username);
        return params;
    }
}
