package net.solvaria.wallet;

import java.util.HashMap;
import java.util.Map;

class PayRequest3 extends c.a.a.a.p {

    final PayActivity activity;

    PayRequest3(PayActivity activity, int method, String url, c.a.a.s.b_2<String> responseListener, c.a.a.s.a_2 errorListener) {
        super(method, url, responseListener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> f() {
        HashMap<String, String> headers = new HashMap<>();
        String encryptedCreds = android.util.Base64.encodeToString((activity.getString(R.string.walletUsername) + ":" + PayActivity.passwordKey).getBytes(), android.util.Base64.NO_WRAP);
        headers.put("Authorization", "Basic " + encryptedCreds);
        return headers;
    }

    @Override
    protected Map<String, String> h() {
        Map<String, String> params= new HashMap<>();
        params.put("username", activity.payerName);
        params.put("payCount", "");
        return params;
    }
}
