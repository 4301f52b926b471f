package net.solvaria.wallet;

import com.android.volley.toolbox.StringRequest;
import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

/**
 * POST to getFingerprint.php: the body carries only the activity's username. The header uses
 * VIPPaymentActivity.password.
 */
class VIPPaymentRequest extends StringRequest {

    final VIPPaymentActivity activity;

    VIPPaymentRequest(VIPPaymentActivity parentActivity, int method, String targetUrl, com.android.volley.Response.Listener<String> success, com.android.volley.Response.ErrorListener error) {
        super(method, targetUrl, success, error);
        activity = parentActivity;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();
        String base64 = Base64.encodeToString((activity.getString(R.string.walletUsername) + ":" + VIPPaymentActivity.password).getBytes(), Base64.NO_WRAP);
        params.put("Authorization", "Basic " + base64);
        return params;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("username", activity.username);
        return params;
    }

}
