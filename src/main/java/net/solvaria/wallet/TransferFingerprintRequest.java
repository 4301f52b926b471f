package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

class TransferFingerprintRequest extends StringRequest {

    final TransferFingerprintActivity activity;

    TransferFingerprintRequest(TransferFingerprintActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Basic " + Base64.encodeToString((activity.getString(R.string.walletUsername) + ":" + TransferFingerprintActivity.decryptedPassword).getBytes(), Base64.NO_WRAP));
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("username", activity.payerUsername);
        params.put("toUsername", activity.payeeUsername);
        params.put("value", activity.transferValue);
        params.put("date", activity.lastTransactionDate);
        if (activity.isFromGreetings != null && activity.isFromGreetings.equals("true")) {
            params.put("type", "Red Pocket");
            params.put("greeting", activity.getDataFromSharedPreferences("greetingNumber", "RedPocketPrefs"));
        }
        else {
            params.put("type", "Transfer");
        }
        return params;
    }
}
