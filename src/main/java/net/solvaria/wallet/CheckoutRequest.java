package net.solvaria.wallet;

import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

/**
 * Checkout request with Basic auth. It always posts the fixed username "sample_user", not the
 * activity's user.
 */
class CheckoutRequest extends c.a.a.a.p {

    final CheckoutActivity checkoutActivity;

    CheckoutRequest(CheckoutActivity checkoutActivity, int method, String url, c.a.a.s.b_2 responseListener, c.a.a.s.a_2 errorListener) {
        super(method, url, responseListener, errorListener);
        this.checkoutActivity = checkoutActivity;
    }

    @Override
    public Map<String, String> f()  {
        HashMap<String, String> headers = new HashMap<>();
        // "user:password" pair, Base64-encoded below with NO_WRAP so the header has no line
        // breaks.
        String creds = String.format("%s:%s", checkoutActivity.getString(R.string.walletUsername), CheckoutActivity.password);
        String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
        headers.put("Authorization", auth);
        return headers;
    }
    @Override
    protected Map<String, String> h()
    {
        Map<String, String>  params = new HashMap<>();
        params.put("username", "sample_user");
        return params;
    }
}
