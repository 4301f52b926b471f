package net.solvaria.wallet;

import android.util.Base64;

import c.a.a.a.p;
import c.a.a.s.a_2;
import c.a.a.s.b_2;

import java.util.HashMap;
import java.util.Map;

class PayRequest6 extends p {

    final PayActivity activity;

    PayRequest6(PayActivity activity,
                int method,
                String url,
                b_2 listener,
                a_2 errorListener){
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> f() {
        Map<String, String> params = new HashMap<>();
        String creds = String.format("%s:%s", activity.getString(R.string.walletUsername), PayActivity.passwordKey);
        String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
        params.put("Authorization", auth);

        return params;
    }

    @Override
    protected Map<String, String> h() {
        Map<String, String> params = new HashMap<>();
        params.put("incomeUsername", activity.payeeName);
        params.put("expenseUsername", activity.payerName);
        params.put("value", activity.payValue);
        params.put("date", activity.lastTransactionDate);

        //CHECK IF IT IS RED POCKET
        if(activity.isFromGreetings != null &&
                activity.isFromGreetings.equals("true")){
            params.put("type", "Red Pocket");
            params.put("greeting", activity.loadPref("greetingNumber", "RedPocketPrefs"));
        }
        else{
            params.put("type", "Pay");
        }

        return params;
    }
}
