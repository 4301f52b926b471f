package net.solvaria.wallet;

import android.util.Base64;

import c.a.a.a.p;
import c.a.a.s.a_2;
import c.a.a.s.b_2;

import java.util.HashMap;
import java.util.Map;

/**
 * Records an added value. The username and value come from static fields, and the date comes from
 * this activity.
 */
class PaymentRequest8 extends p {

    final PaymentActivity activity;

    PaymentRequest8(PaymentActivity parentActivity, int method, String targetUrl, b_2<String> success, a_2 error) {
        super(method, targetUrl, success, error);

        activity = parentActivity;
    }

    @Override
    public Map<String, String> f() {
        Map<String, String> params = new HashMap<>();

        String base64 = Base64.encodeToString(((activity.getString(R.string.walletUsername)) + ":" + (PaymentActivity.decryptedPassword)).getBytes(), Base64.NO_WRAP);
        String authHeader = "Basic " + base64;
        params.put("Authorization", authHeader);

        return params;
    }

    @Override
    protected Map<String, String> h() {
        Map<String, String> params = new HashMap<>();

        // The receiving account "Wallet" and the type "Add Value" are fixed for every such
        // request.
        params.put("incomeUsername", "Wallet");
        params.put("username", PaymentActivity.username);
        params.put("value", PaymentActivity.addValue);
        params.put("date", activity.lastTransactionDate);
        params.put("type", "Add Value");

        return params;
    }

}
