/*
 * Volley string request that posts a transfer: HTTP Basic credentials in the header; payer, payee,
 * value and date in the form, plus type "Red Pocket" with a greeting number or plain "Transfer".
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

class TransferRequest8 extends StringRequest {

    final TransferActivity activity;

    TransferRequest8(TransferActivity parentActivity, int method, String targetUrl, Response.Listener<String> success, com.android.volley.Response.ErrorListener error) {
        super(method, targetUrl, success, error);

        activity = parentActivity;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();

        // The credential is the wallet username resource and the static password key, colon-joined
        // and Base64-encoded without wrapping.
        String base64 = Base64.encodeToString(((activity.getString(R.string.walletUsername)) + ":" + (TransferActivity.passwordKey)).getBytes(), Base64.NO_WRAP);
        String authHeader = "Basic " + base64;
        params.put("Authorization", authHeader);

        return params;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();

        params.put("username", activity.payerUsername);
        params.put("toUsername", activity.payeeUsername);
        params.put("value", activity.transferValue);
        params.put("date", activity.lastTransactionDate);
        // Only the exact text "true" selects Red Pocket; null, "TRUE" or any other value sends
        // "Transfer" with no greeting field.
        if (activity.isFromGreetings != null && activity.isFromGreetings.equals("true")) {
            params.put("type", "Red Pocket");
            params.put("greeting", activity.loadPref("greetingNumber", "RedPocketPrefs"));
        } else {
            params.put("type", "Transfer");
        }

        return params;
    }

}
