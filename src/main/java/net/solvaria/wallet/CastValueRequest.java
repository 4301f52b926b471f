/*
 * Volley string request that carries basic-auth credentials and one fixed form field for the
 * cast-value payment screen. The user part comes from a string resource, and the password from the
 * static decryptedPassword of CastValuePaymentCompleteActivity, read each time headers are built.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

/**
 * CastValue + Server Request
 */
class CastValueRequest extends StringRequest {

    final CastValuePaymentCompleteActivity activity;

    /**
     * Instantiates a new CastValueRequest
     *
     * @param activity      the parent activity
     * @param method        the method
     * @param url           the url of the request
     * @param listener      the response listener
     * @param errorListener the error listener
     */
    CastValueRequest(CastValuePaymentCompleteActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    /**
     * Gets the headers for authorization
     */
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headersMap = new HashMap<>();

        // The credentials take the form "user:password" and are read at the moment Volley asks for
        // headers.
        String credentials = activity.getString(R.string.walletUsername) + ":" + CastValuePaymentCompleteActivity.decryptedPassword;
        // get the encoded credentials, we need to use Base64
        String encodedAuth = "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);
        headersMap.put("Authorization", encodedAuth);
        return headersMap;
    }

    /**
     * Passes along the request parameters
     */
    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();

        // The value is fixed; Volley form-encodes these params into the body for POST or PUT
        // requests.
        params.put("castValueIn", "800");
        return params;
    }
}
