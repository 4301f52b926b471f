package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

/**
 * POST to getAddress.php for the checkout: Basic auth with CheckoutActivity.password, no body.
 */
class CheckoutRequest3 extends StringRequest {
    final CheckoutActivity checkoutActivity;

    CheckoutRequest3(CheckoutActivity checkoutActivity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.checkoutActivity = checkoutActivity;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        String credentials = checkoutActivity.getString(R.string.walletUsername) + ":" + CheckoutActivity.password;
        headers.put("Authorization", "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP));
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        return new HashMap<>();
    }
}
