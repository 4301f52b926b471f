/*
 * Volley string request whose only parameter is the activity's userID. It authenticates with HTTP
 * Basic credentials from the walletUsername resource and the static
 * FingerprintSettingsActivity.decryptedPassword.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

class FingerprintSettingsRequest extends StringRequest {
    final FingerprintSettingsActivity activity;

    FingerprintSettingsRequest(FingerprintSettingsActivity fingerprintSettingsActivity, int method, String url, Response.Listener<String> reponseListener, Response.ErrorListener errorListener) {
        super(method, url, reponseListener, errorListener);
        this.activity = fingerprintSettingsActivity;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap();
        // The static password is read each time the headers are built, so a value set after
        // construction is still picked up.
        String credentials = this.activity.getString(R.string.walletUsername) + ":" + FingerprintSettingsActivity.decryptedPassword;
        // NO_WRAP stops Base64 from inserting line breaks into the header value.
        headers.put("Authorization", "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP));
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap();
        // userId is read when Volley asks for params, not when the request is constructed.
        params.put("userID", this.activity.userId);
        return params;
    }
}
