package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

class TransferFingerprintRequest2 extends StringRequest {
    final TransferFingerprintActivity activity;

    TransferFingerprintRequest2(TransferFingerprintActivity activityRef, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        activity = activityRef;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();
        // Credentials use the static decryptedPassword. NO_WRAP keeps the encoded value on one
        // line.
        String credentials = activity.getString(R.string.walletUsername) + ":" + TransferFingerprintActivity.decryptedPassword;
        String auth = "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);
        params.put("Authorization", auth);
        return params;
    }

    @Override
    protected Map<String, String> getParams() {
        // Post params to be sent to the server
        Map<String, String> params = new HashMap<>();
        params.put("incomeUsername", activity.payeeUsername);
        params.put("expenseUsername", activity.payerUsername);
        params.put("value", activity.transferValue);
        // Sends the lastTransactionDate taken from the previous server reply.
        params.put("date", activity.lastTransactionDate);
        // The null check comes first. Only the exact string "true" marks a Red Pocket transfer.
        if(activity.isFromGreetings != null && activity.isFromGreetings.equals("true")) {
            params.put("type", "Red Pocket");

            // The greeting number is read from the RedPocketPrefs preferences.
            String greetingNumber = activity.readPreference("greetingNumber", "RedPocketPrefs");
            params.put("greeting", greetingNumber);
        } else {
            params.put("type", "Transfer");
        }

        return params;
    }
}
