/*
 * Volley string request for the custom background payment screen. It sends HTTP Basic credentials
 * and posts the activity's amount as a form field.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

class CustomBackgroundPaymentRequest extends StringRequest {

    final CustomBackgroundPaymentCompleteActivity activity;

    CustomBackgroundPaymentRequest(CustomBackgroundPaymentCompleteActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();
        // The password is read from the static field only when Volley asks for headers. If that
        // field is still null, the text "null" is sent.
        String credentials = activity.getString(R.string.walletUsername) + ":" + CustomBackgroundPaymentCompleteActivity.decryptedPassword;
        // NO_WRAP keeps the encoded credentials on one line; a line break inside a header value
        // would corrupt the header.
        String auth = "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);
        params.put("Authorization", auth);
        return params;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // The amount is read when the body is built, not when the request is created.
        params.put("customBackgroundIn", activity.amount);
        return params;
    }
}
