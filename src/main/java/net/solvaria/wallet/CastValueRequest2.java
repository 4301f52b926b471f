/*
 * String request used by the cast-value payment completion screen. Every send carries HTTP Basic
 * credentials, built from the wallet username resource and the password held in
 * CastValuePaymentCompleteActivity's static field, plus one fixed form parameter.
 */
package net.solvaria.wallet;

import android.util.Base64;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class CastValueRequest2 extends StringRequest {
    final CastValuePaymentCompleteActivity activity;

    CastValueRequest2(CastValuePaymentCompleteActivity castValuepPaymentCompleteActivity, int method,
                      String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = castValuepPaymentCompleteActivity;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> hashMap = new HashMap<>();
        // The password is read from a static field when headers are built, so that field must be
        // set before the request is sent; string concatenation turns a null into the text null.
        String credentials = activity.getString(R.string.walletUsername) + ":" +
                CastValuePaymentCompleteActivity.decryptedPassword;
        // NO_WRAP keeps the encoded credentials on one line, so no line break ends up inside the
        // header value.
        String auth = "Basic "
                + Base64.encodeToString(credentials.getBytes(),
                Base64.NO_WRAP);
        hashMap.put("Authorization", auth);
        return hashMap;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> map = new HashMap<>();
        // The parameter value is the same constant for every request and is not taken from the
        // activity.
        map.put("castValueIn", "800");
        return map;
    }
}
