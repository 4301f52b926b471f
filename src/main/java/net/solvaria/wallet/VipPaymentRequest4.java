/*
 * Volley string request that records a VIP level change for the user. It sends the username,
 * vipLevel, lastTransactionDate as "date" and the fixed type "Update VIP Level", with Basic
 * credentials from the walletUsername resource and VIPPaymentActivity.password. All values are
 * read when Volley sends the request.
 */
package net.solvaria.wallet;

import android.util.Base64;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class VipPaymentRequest4 extends StringRequest {
    final VIPPaymentActivity activity;

    VipPaymentRequest4(VIPPaymentActivity vIPPaymentActivity, int i, String str, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(i, str, responseListener, errorListener);
        this.activity = vIPPaymentActivity;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> hashMap = new HashMap();
        // NO_WRAP keeps the Base64 credentials on one header line.
        hashMap.put("Authorization", "Basic " + Base64.encodeToString((this.activity.getString(R.string.walletUsername) + ":" + VIPPaymentActivity.password).getBytes(), Base64.NO_WRAP));
        return hashMap;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> hashMap = new HashMap();
        hashMap.put("username", this.activity.username);
        hashMap.put("vipLevel", this.activity.vipLevel);
        hashMap.put("date", this.activity.lastTransactionDate);
        hashMap.put("type", "Update VIP Level");
        return hashMap;
    }
}
