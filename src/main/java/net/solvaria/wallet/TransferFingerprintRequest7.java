package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

class TransferFingerprintRequest7 extends StringRequest {

    final TransferFingerprintActivity activity;

    TransferFingerprintRequest7(TransferFingerprintActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();
        String creds = String.format("%s:%s", activity.getString(R.string.walletUsername), TransferFingerprintActivity.decryptedPassword);
        String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
        params.put("Authorization", auth);
        return params;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("payerUsername", activity.payerUsername);
        params.put("payeeUsername", activity.payeeUsername);
        params.put("transferValue", activity.transferValue);
        params.put("userID", activity.userId);
        return params;
    }
}
