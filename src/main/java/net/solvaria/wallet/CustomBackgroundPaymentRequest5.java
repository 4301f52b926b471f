/*
 * Sends a paid custom background request as a form post with Basic credentials. The headers use
 * the wallet account name from resources and the screen's static password, read when Volley sends.
 * The body holds the screen's username, its wallet value and a fixed flag.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

class CustomBackgroundPaymentRequest5 extends StringRequest {
    final CustomBackgroundPaymentActivity activity;

    CustomBackgroundPaymentRequest5(CustomBackgroundPaymentActivity activity, int method, String url, Response.Listener listener,
                         Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders(){
        Map<String, String> authParams = new HashMap<>();
        String creds = String.format("%s:%s", activity.getString(R.string.walletUsername), CustomBackgroundPaymentActivity.decryptedPassword);
        // NO_WRAP keeps the encoded credentials free of line breaks, which a header value cannot
        // contain.
        String auth = "Basic "+Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
        authParams.put("Authorization", auth);
        return authParams;
    }

    @Override
    protected Map<String,String> getParams(){
        Map<String, String> params = new HashMap<>();
        params.put("username", activity.username);
        // The value is sent as the screen's string as it stands; nothing here parses or
        // range-checks it.
        params.put("value", activity.walletValue);
        // The flag goes as the text "true", since every form field is a string.
        params.put("customBackgroundByPayment", "true");
        return params;
    }
}
