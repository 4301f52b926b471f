package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

class PaymentRequest4 extends StringRequest {

    final PaymentActivity paymentActivity;

    PaymentRequest4(PaymentActivity paymentActivity, int method, String url,
                    Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.paymentActivity = paymentActivity;
    }

    @Override
    public Map<String, String> getHeaders() {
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
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("username", PaymentActivity.username);
        return params;
    }
}
