package net.solvaria.wallet;

import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

class PayRequest5 extends c.a.a.a.p {

    final PayActivity activity;

    PayRequest5(PayActivity activity, int method, String url, c.a.a.s.b_2<String> listener, c.a.a.s.a_2 errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> f() {
        String credentials = activity.getString(R.string.walletUsername) + ":" + PayActivity.passwordKey;
        String auth = "Basic "
                + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", auth);
        return headers;
    }

    @Override
    protected Map<String, String> h() {
        Map<String, String> params = new HashMap<>();
        params.put("username", activity.payerName);
        params.put("toUsername", activity.payeeName);
        params.put("value", activity.payValue);
        params.put("date", activity.lastTransactionDate);

        if (activity.isFromGreetings != null && activity.isFromGreetings.equals("true")){
            params.put("type", "Red Pocket");
            params.put("greeting", activity.loadPref("greetingNumber", "RedPocketPrefs"));
        } else {
            params.put("type", "Pay");
        }

        return params;
    }

}
