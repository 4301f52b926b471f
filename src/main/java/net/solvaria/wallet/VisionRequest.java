/*
 * Volley string request for VisionActivity that sends the activity's pendingPayload as the
 * encryptedQRCode field, with a Basic Authorization header from the walletUsername resource and
 * VisionActivity.walletSecret.
 */
package net.solvaria.wallet;

import android.util.Base64;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class VisionRequest extends StringRequest {
    final VisionActivity activity;

    VisionRequest(VisionActivity visionActivity, int i, String str, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(i, str, responseListener, errorListener);
        this.activity = visionActivity;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> hashMap = new HashMap<>();
        // Example: name u and secret p give "u:p", which encodes to Basic dTpw; NO_WRAP adds no
        // newline.
        hashMap.put("Authorization", "Basic " + Base64.encodeToString((this.activity.getString(R.string.walletUsername) + ":" + VisionActivity.walletSecret).getBytes(), Base64.NO_WRAP));
        return hashMap;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("encryptedQRCode", this.activity.pendingPayload);
        return hashMap;
    }
}
