/*
 * Password-creation request that authenticates with HTTP Basic, using walletUsername and
 * CreatePasswordActivity's static decodedPassword, and sends the user ID, its two-character prefix
 * and the PIN as form fields.
 */
package net.solvaria.wallet;

import android.util.Base64;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class CreatePasswordRequest extends StringRequest {
    final CreatePasswordActivity activity;

    CreatePasswordRequest(CreatePasswordActivity createPasswordActivity, int method, String url, Response.Listener<String> onSuccess, Response.ErrorListener onFailure) {
        super(method, url, onSuccess, onFailure);
        activity = createPasswordActivity;
    }

    @Override
    public Map<String, String> getHeaders() {
        String credentials = activity.getString(R.string.walletUsername) + ':' + CreatePasswordActivity.decodedPassword;
        // NO_WRAP keeps the Base64 text free of line breaks, which a header value cannot contain.
        String authValue = "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", authValue);
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("userID", activity.userId);
        // userIDString is the first two characters, so "AB1234" gives "AB"; a userId shorter than
        // two characters makes substring throw.
        params.put("userIDString", activity.userId.substring(0, 2));
        params.put("passwordString", activity.pin);
        return params;
    }
}
