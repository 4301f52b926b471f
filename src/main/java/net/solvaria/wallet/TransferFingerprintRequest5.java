package net.solvaria.wallet;

import android.util.Base64;

import c.a.a.a.p;
import c.a.a.s.a_2;
import c.a.a.s.b_2;

import java.util.HashMap;
import java.util.Map;

class TransferFingerprintRequest5 extends p {
    final TransferFingerprintActivity activity;

    TransferFingerprintRequest5(TransferFingerprintActivity activity, int method, String url,
            b_2 listener, a_2 errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> f() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Basic " + Base64.encodeToString((activity.getString(R.string.walletUsername)
                + ":" + TransferFingerprintActivity.decryptedPassword).getBytes(), Base64.NO_WRAP));
        return headers;
    }

    @Override
    protected Map<String, String> h() {
        Map<String, String> params = new HashMap<>();
        params.put("username", activity.payerUsername);

        if(activity.isFromGreetings == null || !activity.isFromGreetings.equals("true")) {
            // TRANSFER
            params.put("transferCount", "");
        } else {
            // RED POCKET
            params.put("redPocketCount", "");
        }

        return params;
    }
}
