/*
 * Volley string request that authenticates with HTTP Basic and sends the activity's username as a
 * form field; the caller supplies the method, URL and listeners, and Volley calls the two
 * overrides when it sends the request.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

class AdvertisementRequest2 extends StringRequest {

    final AdvertisementActivity activity;

    AdvertisementRequest2(AdvertisementActivity activity, int method, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Built fresh on each call, so the header always uses the current static
        // AdvertisementActivity.password; NO_WRAP keeps the Base64 text on one line, as a header
        // value needs.
        HashMap<String, String> headers = new HashMap<>();
        String encryptedCreds = android.util.Base64.encodeToString((activity.getString(R.string.walletUsername) + ":" + AdvertisementActivity.password).getBytes(), android.util.Base64.NO_WRAP);
        headers.put("Authorization", "Basic " + encryptedCreds);
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        // The username is read when Volley builds the body, not when the request is created.
        Map<String, String> params= new HashMap<>();
        params.put("username", activity.username);
        return params;
    }
}
