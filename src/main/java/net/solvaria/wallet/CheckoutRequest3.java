package net.solvaria.wallet;

import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

/**
 * POST to getAddress.php for the checkout: Basic auth with CheckoutActivity.password, no body.
 */
class CheckoutRequest3 extends c.a.a.a.p {
    final CheckoutActivity checkoutActivity;

    CheckoutRequest3(CheckoutActivity checkoutActivity, int method, String url, c.a.a.s.b_2 listener, c.a.a.s.a_2 errorListener) {
        super(method, url, listener, errorListener);
        this.checkoutActivity = checkoutActivity;
    }

    @Override
    public Map<String, String> f() {
        Map<String, String> headers = new HashMap<>();
        String credentials = checkoutActivity.getString(R.string.walletUsername) + ":" + CheckoutActivity.password;
        headers.put("Authorization", "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP));
        return headers;
    }

    @Override
    protected Map<String, String> h() {
        return new HashMap<>();
    }
}
