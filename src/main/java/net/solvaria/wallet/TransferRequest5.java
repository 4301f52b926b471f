package net.solvaria.wallet;

import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

/**
 * Transfer request with Basic auth and an empty parameter map.
 */
class TransferRequest5 extends c.a.a.a.p {

    final TransferActivity transferActivity;

    TransferRequest5(TransferActivity transferActivity, int method, String url, c.a.a.s.b_2 responseListener, c.a.a.s.a_2 errorListener) {
        super(method, url, responseListener, errorListener);
        this.transferActivity = transferActivity;
    }

    @Override
    public Map<String, String> f()  {
        HashMap<String, String> headers = new HashMap<>();
        // "user:password" pair, Base64-encoded below with NO_WRAP so the header stays on one line.
        String creds = String.format("%s:%s", transferActivity.getString(R.string.walletUsername), TransferActivity.passwordKey);
        String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
        headers.put("Authorization", auth);
        return headers;
    }
    @Override
    protected Map<String, String> h()
    {
        Map<String, String>  params = new HashMap<>();
        // No body parameters are sent.
        return params;
    }
}
