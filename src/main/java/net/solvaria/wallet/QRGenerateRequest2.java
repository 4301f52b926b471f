/*
 * Volley string request for QR generation. It authenticates with HTTP Basic credentials from the
 * walletUsername resource and the static QRGenerateActivity.passwordKey, and sends the static
 * QRGenerateActivity.username as the only form field. Both statics are read when Volley builds the
 * headers and body, not when the request object is created.
 */
package net.solvaria.wallet;

import com.android.volley.toolbox.Volley;
import android.util.Base64;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class QRGenerateRequest2 extends StringRequest {
    final QRGenerateActivity activity;

    QRGenerateRequest2(final QRGenerateActivity qrService, final int n, final String s, final Response.Listener<String> responseListener, final Response.ErrorListener errorListener) {
        super(n, s, responseListener, errorListener);
        this.activity = qrService;
    }

    @Override
    public Map<String, String> getHeaders() {
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        // NO_WRAP keeps the encoded username:key on a single line, as a header value requires.
        hashMap.put("Authorization", "Basic " + Base64.encodeToString((this.activity.getString(R.string.walletUsername) + ":" + QRGenerateActivity.passwordKey).getBytes(), Base64.NO_WRAP));
        return hashMap;
    }

    @Override
    protected Map<String, String> getParams() {
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("username", QRGenerateActivity.username);
        return hashMap;
    }
}
