/*
 * Volley string request that records an "Add Value" transaction of PaymentActivity.addValue from
 * "Wallet" to PaymentActivity.username. It authenticates with HTTP Basic credentials from the
 * walletUsername resource and the static decryptedPassword.
 */
package net.solvaria.wallet;

import com.android.volley.toolbox.StringRequest;
import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

class PaymentAddValueRequest extends StringRequest {
    final PaymentActivity activity;

    PaymentAddValueRequest(PaymentActivity paymentActivity, int method, String url, com.android.volley.Response.Listener<String> reponseListener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, reponseListener, errorListener);
        this.activity = paymentActivity;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap();
        // The static password is read at send time, so it must already be set when the request is
        // queued.
        String credentials = this.activity.getString(R.string.walletUsername) + ":" + PaymentActivity.decryptedPassword;
        headers.put("Authorization", "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP));
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap();
        // Reverses the purchase direction: the user is the income side and "Wallet" the expense
        // side.
        params.put("incomeUsername", PaymentActivity.username);
        params.put("expenseUsername", "Wallet");
        // The amount is the static string field as it stands when params are built, not when the
        // request is created.
        params.put("value", PaymentActivity.addValue);
        // Only the date comes from this activity instance. Username and amount are static on
        // PaymentActivity.
        params.put("date", this.activity.lastTransactionDate);
        params.put("type", "Add Value");
        return params;
    }
}
