package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

class PayRequest7 extends StringRequest {

    final PayActivity activity;

    PayRequest7(PayActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();
        String creds = String.format("%s:%s", activity.getString(R.string.walletUsername), PayActivity.passwordKey);
        String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
        params.put("Authorization", auth);
        return params;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("incomeUsername", activity.payeeName);
        params.put("expenseUsername", activity.payerName);
        params.put("value", activity.payValue);
        params.put("date", activity.lastTransactionDate);
        if (activity.isFromGreetings != null && activity.isFromGreetings.equals("true")) {
            params.put("type", "Red Pocket");
            params.put("greeting", activity.loadPref("greetingNumber", "RedPocketPrefs"));
        } else {
            params.put("type", "Pay");
        }
        return params;
    }
}
