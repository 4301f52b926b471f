package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

class TransferRequest9 extends StringRequest {
    final TransferActivity activity;

    TransferRequest9(TransferActivity activity, int method, String url, Response.Listener listener,
            Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Basic " + Base64.encodeToString((activity.getString(R.string.walletUsername) + ":" + TransferActivity.passwordKey).getBytes(), Base64.NO_WRAP));
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("incomeUsername", activity.payeeUsername);
        params.put("expenseUsername", activity.payerUsername);
        params.put("value", activity.transferValue);
        params.put("date", activity.lastTransactionDate);

        if(activity.isFromGreetings == null || !activity.isFromGreetings.equals("true")) {
            params.put("type", "Transfer");
        } else {
            params.put("type", "Red Pocket");
            params.put("greeting", activity.loadPref("greetingNumber", "RedPocketPrefs"));
        }
        return params;
    }
}
