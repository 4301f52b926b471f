package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

class TransferRequest3 extends StringRequest {

    final TransferFingerprintActivity activity;

    TransferRequest3(TransferFingerprintActivity activity, int method, String url, Response.Listener listener,
                        Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();
        String credentials = activity.getString(R.string.walletUsername) + ":" + activity.decryptedPassword;
        String auth = "Basic " + Base64.encodeToString(credentials.getBytes(),
                Base64.NO_WRAP);
        params.put("Authorization", auth);
        return params;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> data = new HashMap<>();
        data.put("incomeUsername", activity.payeeUsername);
        data.put("expenseUsername", activity.payerUsername);
        data.put("value", activity.transferValue);
        data.put("date", activity.lastTransactionDate);
        if(activity.isFromGreetings != null && activity.isFromGreetings.equals("true")) {
            data.put("type", "Red Pocket");

            String greetingNumber = activity.readPreference("greetingNumber", "RedPocketPrefs");
            data.put("greeting", greetingNumber);
        }
        else {
            data.put("type", "Transfer");
        }
        return data;
    }
}
