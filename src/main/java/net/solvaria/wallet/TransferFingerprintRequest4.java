/*
 * Volley string request for a fingerprint-confirmed transfer, sending HTTP Basic credentials and a
 * form with the transfer value as its only field.
 */
package net.solvaria.wallet;

import com.android.volley.toolbox.StringRequest;
import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

class TransferFingerprintRequest4 extends StringRequest {

    final TransferFingerprintActivity activity;

    TransferFingerprintRequest4(TransferFingerprintActivity parentActivity, int method, String targetUrl, com.android.volley.Response.Listener<String> success, com.android.volley.Response.ErrorListener error) {
        super(method, targetUrl, success, error);

        activity = parentActivity;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();

        // The static decrypted password is read each time Volley asks for headers, joined to the
        // wallet username resource by a colon and Base64-encoded without wrapping.
        String base64 = Base64.encodeToString(((activity.getString(R.string.walletUsername)) + ":" + (TransferFingerprintActivity.decryptedPassword)).getBytes(), Base64.NO_WRAP);
        String authHeader = "Basic " + base64;
        params.put("Authorization", authHeader);

        return params;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();

        params.put("value", activity.transferValue);

        return params;
    }

}
