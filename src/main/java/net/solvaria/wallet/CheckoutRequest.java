/*
 * Volley string request for checkout that sends an HTTP Basic header built from a username string
 * resource and the static CheckoutActivity password.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

class CheckoutRequest extends StringRequest {

    final CheckoutActivity checkoutActivity;

    CheckoutRequest(CheckoutActivity checkoutActivity, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.checkoutActivity = checkoutActivity;
    }

    @Override
    public Map<String, String> getHeaders()  {
        HashMap<String, String> headers = new HashMap<>();
        // Basic authentication expects "user:password", and the server splits at the first colon,
        // so the username must not contain a colon.
        String creds = String.format("%s:%s", checkoutActivity.getString(R.string.walletUsername), CheckoutActivity.password);
        String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
        headers.put("Authorization", auth);
        return headers;
    }
    @Override
    protected Map<String, String> getParams()
    {
        Map<String, String>  params = new HashMap<>();
        // The username parameter is a fixed literal, and nothing from the activity goes into the
        // body.
        params.put("username", "sample_user");
        return params;
    }
}
