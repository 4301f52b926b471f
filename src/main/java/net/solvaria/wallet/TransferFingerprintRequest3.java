/*
 * Volley string request for a fingerprint-confirmed transfer. It authenticates with the
 * walletUsername resource and the static TransferFingerprintActivity.decryptedPassword, and posts
 * the payer's username and the transfer value.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

class TransferFingerprintRequest3 extends StringRequest
{

    final TransferFingerprintActivity activity;

    TransferFingerprintRequest3(TransferFingerprintActivity transferFingerprintActivity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener)
    {
        super(method, url, listener, errorListener);
        activity = transferFingerprintActivity;
    }

    @Override
    public Map<String, String> getHeaders()
    {
        HashMap headers = new HashMap();
        StringBuilder credentials = new StringBuilder();
        credentials.append(activity.getString(R.string.walletUsername));
        credentials.append(":");
        credentials.append(TransferFingerprintActivity.decryptedPassword);
        // The credentials are name:password, Base64-encoded with NO_WRAP. For example, a:b becomes
        // Basic YTpi.
        headers.put("Authorization", (new StringBuilder()).append("Basic ").append(Base64.encodeToString(credentials.toString().getBytes(), Base64.NO_WRAP)).toString());
        return headers;
    }

    @Override
    protected Map<String, String> getParams()
    {
        HashMap<String, String> params = new HashMap<String, String>();
        // Both values are read from activity fields when Volley builds the body, so they have to
        // be set before the request is queued.
        params.put("username", activity.payerUsername);
        params.put("value", activity.transferValue);
        return params;
    }
}
