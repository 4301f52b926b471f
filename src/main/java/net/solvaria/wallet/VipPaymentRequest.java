/*
 * Volley string request for VIPPaymentActivity that carries the activity's username and vipLevel
 * as form fields, with a Basic header from the walletUsername resource and the static
 * VIPPaymentActivity.password.
 */
package net.solvaria.wallet;

import android.util.Base64;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class VipPaymentRequest extends StringRequest {
    final VIPPaymentActivity activity;

    VipPaymentRequest(VIPPaymentActivity vIPPaymentActivity, int i, String str, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(i, str, responseListener, errorListener);
        this.activity = vIPPaymentActivity;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> hashMap = new HashMap<>();
        // NO_WRAP keeps the Base64 value on one line with no trailing newline, which a header
        // value cannot contain.
        hashMap.put("Authorization", "Basic " + Base64.encodeToString((this.activity.getString(R.string.walletUsername) + ":" + VIPPaymentActivity.password).getBytes(), Base64.NO_WRAP));
        return hashMap;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> hashMap = new HashMap<>();
        // The values are read from the activity when Volley builds the body, not when the request
        // is constructed.
        hashMap.put("username", this.activity.username);
        hashMap.put("vipLevel", this.activity.vipLevel);
        return hashMap;
    }
}
