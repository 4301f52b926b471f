package net.solvaria.wallet;

import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

class TransferAuthRequest extends c.a.a.a.p {
    final TransferActivity activity;

    TransferAuthRequest(TransferActivity activity, int method, String url, c.a.a.s.b_2 listener,
                        c.a.a.s.a_2 errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> f(){
        Map<String, String> authParams = new HashMap<>();
        String creds = String.format("%s:%s", activity.getString(R.string.walletUsername), TransferActivity.passwordKey);
        String auth = "Basic "+Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
        authParams.put("Authorization", auth);
        return authParams;
    }

    @Override
    protected Map<String,String> h(){
        Map<String, String> params = new HashMap<>();
        params.put("username", activity.payerUsername);
        params.put("value", activity.transferValue);
        return params;
    }
}
