package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

class DonationRequest7 extends StringRequest {

    final DonationActivity activity;

    DonationRequest7(DonationActivity activity,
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
                DonationActivity.passwordKey);

        String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
        params.put("Authorization", auth);

        return params;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("incomeUsername", "Wallet");
        params.put("expenseUsername", activity.username);
        params.put("value", activity.donationCharge);
        params.put("date", activity.lastTransactionDate);
        params.put("type", "Donation");

        return params;
    }
}
