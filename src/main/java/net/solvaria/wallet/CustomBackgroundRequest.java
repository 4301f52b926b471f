/*
 * String request for the custom background purchase. It authenticates with HTTP Basic, using the
 * wallet username resource and the static password of CustomBackgroundPaymentCompleteActivity, and
 * posts the activity's current amount as its only form field.
 */
package net.solvaria.wallet;

import android.util.Base64;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class CustomBackgroundRequest extends StringRequest {
    final CustomBackgroundPaymentCompleteActivity activity;

    CustomBackgroundRequest(CustomBackgroundPaymentCompleteActivity customBackgroundPaymentCompleteActivity, int method,
                            String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = customBackgroundPaymentCompleteActivity;
    }

    @Override
    public Map<String, String> getHeaders(){
        HashMap<String, String> hashMap = new HashMap<>();
        // Credentials are joined as username:password and then encoded with NO_WRAP, so the header
        // holds no line breaks.
        hashMap.put("Authorization", "Basic " + Base64.encodeToString(
                (activity.getString(R.string.walletUsername) + ":" + CustomBackgroundPaymentCompleteActivity.decryptedPassword).
                        getBytes(),
                Base64.NO_WRAP));
        return hashMap;
    }

    @Override
    protected Map<String, String> getParams(){
        Map<String, String> map = new HashMap<>();
        // amount is read when Volley builds the body, not when the request is created, so a later
        // change to the activity field is what gets sent.
        map.put("customBackgroundIn", activity.amount);
        return map;
    }

}
