package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

class CustomMusicPaymentRequest4 extends StringRequest {
    final CustomMusicPaymentCompleteActivity activity;

    CustomMusicPaymentRequest4(CustomMusicPaymentCompleteActivity activityRef, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        activity = activityRef;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();
        // Credentials are "walletUsername:decryptedPassword". NO_WRAP keeps the Base64 value on one
        // line, with no trailing newline.
        String credentials = activity.getString(R.string.walletUsername) + ":" + CustomMusicPaymentCompleteActivity.decryptedPassword;
        String auth = "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);
        params.put("Authorization", auth);
        return params;
    }

    @Override
    protected Map<String, String> getParams() {
        // Post params to be sent to the server
        Map<String, String> params = new HashMap<>();
        // This is the only body parameter, with a fixed value of "400".
        params.put("customMusicIn", "400");

        return params;
    }
}
