/*
 * Volley string request for CheckPasswordActivity that puts HTTP Basic credentials in the
 * Authorization header and the activity's userId in the form body as userID. Volley asks for
 * headers and params when it sends the request, so the static CheckPasswordActivity.password and
 * userId are read at send time, not at construction.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

class CheckPasswordRequest extends StringRequest {

    final CheckPasswordActivity activity;

    CheckPasswordRequest(CheckPasswordActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener){
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();

        // Example: username u and password p give u:p, which Base64 turns into dTpw, so the header
        // is Basic dTpw.
        String creds = String.format("%s:%s", activity.getString(R.string.walletUsername), CheckPasswordActivity.password);
        String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);

        headers.put("Authorization", auth);

        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();

        params.put("userID", activity.userId);

        return params;
    }
}
