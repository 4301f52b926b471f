package net.solvaria.wallet;

import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

class PaymentRequest4 extends c.a.a.a.p {

    final PaymentActivity paymentActivity;

    PaymentRequest4(PaymentActivity paymentActivity, int method, String url,
                    c.a.a.s.b_2 listener, c.a.a.s.a_2 errorListener) {
        super(method, url, listener, errorListener);
        this.paymentActivity = paymentActivity;
    }

    @Override
    public Map<String, String> f() {
        Map<String, String> params = new HashMap<>();

        // Getting authentication credentials ready
        String credential = paymentActivity.getString(R.string.walletUsername) +
                ":" + PaymentActivity.decryptedPassword;

        String auth = "Basic " + Base64.encodeToString(
                credential.getBytes(), Base64.NO_WRAP);

        // Adding all authentication credentials into the header
        params.put("Authorization", auth);
        return params;
    }

    @Override
    protected Map<String, String> h() {
        Map<String, String> params = new HashMap<>();
        params.put("username", PaymentActivity.username);
        return params;
    }
}
