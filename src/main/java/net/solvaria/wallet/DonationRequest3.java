package net.solvaria.wallet;

import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks getValueByUsername.php for the donor's balance, with the same Basic auth as the other
 * donation requests.
 */
class DonationRequest3 extends c.a.a.a.p {

    final DonationActivity activity;

    DonationRequest3(DonationActivity activity, int method, String url, c.a.a.s.b_2<String> listener, c.a.a.s.a_2 errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> f() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Basic " + Base64.encodeToString((activity.getString(R.string.walletUsername) + ":" + DonationActivity.passwordKey).getBytes(), Base64.NO_WRAP));
        return headers;
    }

    @Override
    protected Map<String, String> h() {
        Map<String, String> params = new HashMap<>();
        params.put("username", activity.username);
        return params;
    }
}
