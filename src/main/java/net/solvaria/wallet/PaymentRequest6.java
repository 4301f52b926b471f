package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

class PaymentRequest6 extends StringRequest {
    final PaymentActivity activity;

    PaymentRequest6(PaymentActivity activityRef, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        activity = activityRef;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();
        // Credentials are "walletUsername:decryptedPassword". NO_WRAP keeps the Base64 value on
        // one line, with no line breaks.
        String credentials = activity.getString(R.string.walletUsername) + ":" + PaymentActivity.decryptedPassword;
        String auth = "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);
        params.put("Authorization", auth);
        return params;
    }

    @Override
    protected Map<String, String> getParams() {
        // Post params to be sent to the server
        Map<String, String> params = new HashMap<>();
        // Both values are read from static PaymentActivity fields at the moment this map is built.
        params.put("addValueIncome", PaymentActivity.addValue);
        params.put("addValueChargeIncome", PaymentActivity.chargeTitle);

        return params;
    }
}
