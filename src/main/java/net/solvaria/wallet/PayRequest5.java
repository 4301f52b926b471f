/*
 * Builds the POST for a pay or red-pocket transfer from PayActivity state. getHeaders adds Basic
 * authentication from the walletUsername string and PayActivity.passwordKey, and getParams sends
 * payer, payee, amount and date. Both read the activity when Volley calls them, so field changes
 * made after queuing still reach the server.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

class PayRequest5 extends StringRequest {

    final PayActivity activity;

    PayRequest5(PayActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() {
        String credentials = activity.getString(R.string.walletUsername) + ":" + PayActivity.passwordKey;
        // NO_WRAP keeps the Base64 text on one line, as a header value needs; for example
        // "user:pw" becomes "Basic dXNlcjpwdw==".
        String auth = "Basic "
                + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", auth);
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("username", activity.payerName);
        params.put("toUsername", activity.payeeName);
        params.put("value", activity.payValue);
        params.put("date", activity.lastTransactionDate);

        // Only the exact string "true" selects a red pocket with its stored greeting; null,
        // "false" or any other text sends type Pay.
        if (activity.isFromGreetings != null && activity.isFromGreetings.equals("true")){
            params.put("type", "Red Pocket");
            params.put("greeting", activity.loadPref("greetingNumber", "RedPocketPrefs"));
        } else {
            params.put("type", "Pay");
        }

        return params;
    }

}
