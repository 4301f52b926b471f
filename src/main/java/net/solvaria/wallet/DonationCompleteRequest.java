package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

class DonationCompleteRequest extends StringRequest {

    final DonationCompleteActivity donationActivity;

    DonationCompleteRequest(
            DonationCompleteActivity donationActivity, int method, String url,
            com.android.volley.Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.donationActivity = donationActivity;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();

        String credential = donationActivity.getString(R.string.walletUsername) +
                ":" + DonationCompleteActivity.password;

        String auth = "Basic " + Base64.encodeToString(
                credential.getBytes(), Base64.NO_WRAP);

        params.put("Authorization", auth);

        return params;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("inDonation", donationActivity.donationCharge);
        params.put("donation", "donation");
        params.put("donationCharge", donationActivity.donationCharge);
        return params;
    }
}
