package net.solvaria.wallet;

import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

/**
 * Request for CustomBackgroundPaymentCompleteActivity that uses Basic auth built from
 * walletUsername and decryptedPassword.
 */
class CustomBackgroundPaymentRequest extends c.a.a.a.p {

    final CustomBackgroundPaymentCompleteActivity activity;

    CustomBackgroundPaymentRequest(CustomBackgroundPaymentCompleteActivity activity, int method, String url, c.a.a.s.b_2 listener, c.a.a.s.a_2 errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> f() {
        Map<String, String> params = new HashMap<>();
        String credentials = activity.getString(R.string.walletUsername) + ":" + CustomBackgroundPaymentCompleteActivity.decryptedPassword;
        // NO_WRAP keeps the encoded credentials on one header line.
        String auth = "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);
        params.put("Authorization", auth);
        return params;
    }

    @Override
    protected Map<String, String> h() {
        Map<String, String> params = new HashMap<>();
        // The amount is sent as the single form field customBackgroundIn.
        params.put("customBackgroundIn", activity.amount);
        return params;
    }
}
