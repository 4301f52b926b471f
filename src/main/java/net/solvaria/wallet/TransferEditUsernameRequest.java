package net.solvaria.wallet;

import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

class TransferEditUsernameRequest extends c.a.a.a.p {
    final TransferActivity activity;

    TransferEditUsernameRequest(TransferActivity transferActivity, int method, String url, c.a.a.s.b_2<String> reponseListener, c.a.a.s.a_2 errorListener) {
        super(method, url, reponseListener, errorListener);
        this.activity = transferActivity;
    }

    @Override
    public Map<String, String> f() {
        Map<String, String> headers = new HashMap();
        String credentials = this.activity.getString(R.string.walletUsername) + ":" + TransferActivity.passwordKey;
        headers.put("Authorization", "Basic " + Base64.encodeToString(credentials.getBytes(), 2));
        return headers;
    }

    @Override
    protected Map<String, String> h() {
        Map<String, String> params = new HashMap();
        params.put("editUsernameString", this.activity.typedUsernameInput);
        return params;
    }
}
