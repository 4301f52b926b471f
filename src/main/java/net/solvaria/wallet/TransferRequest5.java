/*
 * Volley string request for transfers that sends an HTTP Basic header built from a username string
 * resource and the static TransferActivity.passwordKey. Volley calls getHeaders when it performs
 * the request, so the key at that moment is the one sent.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

class TransferRequest5 extends StringRequest {

    final TransferActivity transferActivity;

    TransferRequest5(TransferActivity transferActivity, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.transferActivity = transferActivity;
    }

    @Override
    public Map<String, String> getHeaders()  {
        HashMap<String, String> headers = new HashMap<>();
        String creds = String.format("%s:%s", transferActivity.getString(R.string.walletUsername), TransferActivity.passwordKey);
        String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
        headers.put("Authorization", auth);
        return headers;
    }
    @Override
    protected Map<String, String> getParams()
    {
        // The parameter map is empty, so no form fields are sent, and the server gets only the URL
        // and the Authorization header.
        Map<String, String>  params = new HashMap<>();
        return params;
    }
}
