package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

class PaymentRequest9 extends StringRequest {

    final PaymentActivity activity;

    PaymentRequest9(PaymentActivity activity,
                    int method,
                    String url,
                    Response.Listener listener,
                    Response.ErrorListener errorListener){

        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();
        String creds = String.format("%s:%s",
                activity.getString(R.string.walletUsername),
                PaymentActivity.decryptedPassword);

        String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
        params.put("Authorization", auth);

        return params;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("username", PaymentActivity.username);
        params.put("value", PaymentActivity.addValue);
        params.put("date", activity.lastTransactionDate);
        params.put("type", "Add Value");
        params.put("orderId", PaymentActivity.orderId);

        return params;    }
}
