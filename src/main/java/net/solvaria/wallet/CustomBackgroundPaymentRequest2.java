package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

class CustomBackgroundPaymentRequest2 extends StringRequest {
    final CustomBackgroundPaymentActivity activity;

    CustomBackgroundPaymentRequest2(CustomBackgroundPaymentActivity activityRef, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        activity = activityRef;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();
        // Credentials are "walletUsername:decryptedPassword". NO_WRAP keeps the Base64 value on
        // one line.
        String credentials = activity.getString(R.string.walletUsername) + ":" + CustomBackgroundPaymentActivity.decryptedPassword;
        String auth = "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);
        params.put("Authorization", auth);
        return params;
    }

    @Override
    protected Map<String, String> getParams() {
        // Post params to be sent to the server
        Map<String, String> params = new HashMap<>();
        // These are fixed values: payee "Wallet", amount "200", type "Purchase". Only payer and
        // date vary.
        params.put("incomeUsername", "Wallet");
        params.put("expenseUsername", activity.username);
        params.put("value", "200");
        // The date comes from the previous reply's lastTransactionDate.
        params.put("date", activity.lastTransactionDate);
        params.put("type", "Purchase");

        return params;
    }
}
