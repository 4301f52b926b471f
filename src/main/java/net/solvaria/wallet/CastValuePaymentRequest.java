package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

class CastValuePaymentRequest extends StringRequest {
    final CastValuePaymentActivity activity;

    CastValuePaymentRequest(CastValuePaymentActivity activityRef, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        activity = activityRef;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();
        // Credentials are "walletUsername:decryptedPassword", Base64-encoded with NO_WRAP so the
        // value has no line breaks.
        String credentials = activity.getString(R.string.walletUsername) + ":" + CastValuePaymentActivity.decryptedPassword;
        String auth = "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);
        params.put("Authorization", auth);
        return params;
    }

    @Override
    protected Map<String, String> getParams() {
        // Post params to be sent to the server
        Map<String, String> params = new HashMap<>();

        // The map stays empty, so this request sends no body parameters.
        return params;
    }
}
