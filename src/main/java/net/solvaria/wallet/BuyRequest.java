package net.solvaria.wallet;

import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

class BuyRequest extends c.a.a.a.p {

    final BuyActivity activity;

    BuyRequest(BuyActivity activity, int method, String url, c.a.a.s.b_2<String> listener, c.a.a.s.a_2 errorListener){
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    /**
     * The header is built fresh on each call from walletUsername and BuyActivity.secretKey joined
     * by ":". NO_WRAP keeps a newline out of the header value.
     */
    @Override
    public Map<String, String> f() {
        HashMap<String, String> headers = new HashMap<>();

        String creds = String.format("%s:%s", activity.getString(R.string.walletUsername), BuyActivity.secretKey);
        String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);

        headers.put("Authorization", auth);

        return headers;
    }

    @Override
    protected Map<String, String> h() {

        return new HashMap<>();
    }
}
