/*
 * Volley string request for the custom-background payment that authenticates with HTTP Basic auth
 * and posts the activity's username as its only form field.
 */
package net.solvaria.wallet;

import com.android.volley.toolbox.StringRequest;
import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

class CustomBackgroundRequest2 extends StringRequest {

    final CustomBackgroundPaymentActivity activity;

    CustomBackgroundRequest2(CustomBackgroundPaymentActivity parentActivity, int method, String targetUrl, com.android.volley.Response.Listener<String> success, com.android.volley.Response.ErrorListener error) {
        super(method, targetUrl, success, error);

        activity = parentActivity;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();

        // The credential is the wallet username string resource and the static decrypted password
        // joined by a colon, then Base64-encoded without line breaks; the static value is read
        // each time Volley asks for headers.
        String base64 = Base64.encodeToString(((activity.getString(R.string.walletUsername)) + ":" + (CustomBackgroundPaymentActivity.decryptedPassword)).getBytes(), Base64.NO_WRAP);
        String authHeader = "Basic " + base64;
        params.put("Authorization", authHeader);

        return params;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();

        params.put("username", activity.username);

        return params;
    }

}
