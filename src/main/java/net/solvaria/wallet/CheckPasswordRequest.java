package net.solvaria.wallet;

import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

class CheckPasswordRequest extends c.a.a.a.p {

    final CheckPasswordActivity activity;

    CheckPasswordRequest(CheckPasswordActivity activity, int method, String url, c.a.a.s.b_2<String> listener, c.a.a.s.a_2 errorListener){
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    /**
     * This uses the same Basic scheme with CheckPasswordActivity.password. For example "user:key"
     * gives "Basic dXNlcjprZXk=". A null password is formatted as the text "null".
     */
    @Override
    public Map<String, String> f() {
        HashMap<String, String> headers = new HashMap<>();

        String creds = String.format("%s:%s", activity.getString(R.string.walletUsername), CheckPasswordActivity.password);
        String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);

        headers.put("Authorization", auth);

        return headers;
    }

    @Override
    protected Map<String, String> h() {
        Map<String, String> params = new HashMap<>();

        // userId is read from the activity each time this runs, not at construction.
        params.put("userID", activity.userId);

        return params;
    }
}
