package net.solvaria.wallet;

import android.util.Base64;

import c.a.a.a.p;
import c.a.a.s.a_2;
import c.a.a.s.b_2;

import java.util.HashMap;
import java.util.Map;

class TransferFingerprintRequest7 extends p {

    final TransferFingerprintActivity activity;

    TransferFingerprintRequest7(TransferFingerprintActivity activity, int method, String url, b_2<String> listener, a_2 errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> f() {
        Map<String, String> params = new HashMap<>();
        String creds = String.format("%s:%s", activity.getString(R.string.walletUsername), TransferFingerprintActivity.decryptedPassword);
        String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
        params.put("Authorization", auth);
        return params;
    }

    @Override
    protected Map<String, String> h() {
        Map<String, String> params = new HashMap<>();
        params.put("payerUsername", activity.payerUsername);
        params.put("payeeUsername", activity.payeeUsername);
        params.put("transferValue", activity.transferValue);
        params.put("userID", activity.userId);
        return params;
    }
}
