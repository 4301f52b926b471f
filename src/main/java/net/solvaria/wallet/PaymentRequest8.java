/*
 * Volley string request that records an add-value payment, with HTTP Basic credentials and a form
 * naming the fixed income account "Wallet", the payer, amount, date and type "Add Value".
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

class PaymentRequest8 extends StringRequest {

    final PaymentActivity activity;

    PaymentRequest8(PaymentActivity parentActivity, int method, String targetUrl, Response.Listener<String> success, Response.ErrorListener error) {
        super(method, targetUrl, success, error);

        activity = parentActivity;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();

        // The credential is the wallet username resource and the static decrypted password,
        // colon-joined and Base64-encoded on one line.
        String base64 = Base64.encodeToString(((activity.getString(R.string.walletUsername)) + ":" + (PaymentActivity.decryptedPassword)).getBytes(), Base64.NO_WRAP);
        String authHeader = "Basic " + base64;
        params.put("Authorization", authHeader);

        return params;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();

        params.put("incomeUsername", "Wallet");
        params.put("username", PaymentActivity.username);
        params.put("value", PaymentActivity.addValue);
        // The payment error listener resets this field to an empty string, so a request built
        // after a failure sends an empty date unless the field is set again first.
        params.put("date", activity.lastTransactionDate);
        params.put("type", "Add Value");

        return params;
    }

}
