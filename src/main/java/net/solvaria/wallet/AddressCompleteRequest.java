package net.solvaria.wallet;

import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

class AddressCompleteRequest extends c.a.a.a.p {

    final AddressCompleteActivity activity;

    AddressCompleteRequest(AddressCompleteActivity activity, int method, String url, c.a.a.s.b_2<String> listener, c.a.a.s.a_2 errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> f() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Basic " + Base64.encodeToString((activity.getString(R.string.walletUsername) + ":" + AddressCompleteActivity.password).getBytes(), Base64.NO_WRAP));
        return headers;
    }

    @Override
    protected Map<String, String> h() {
        Map<String, String> params = new HashMap<>();
        params.put("address", "");
        params.put("fullName", "");
        params.put("phoneNumber", "");
        return params;
    }
}
