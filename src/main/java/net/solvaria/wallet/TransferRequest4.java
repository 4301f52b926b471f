/*
 * Volley string request for TransferActivity that sends the typed username as the
 * editUsernameString field, with a Basic Authorization header built from the walletUsername
 * resource and TransferActivity.passwordKey.
 */
package net.solvaria.wallet;

import com.android.volley.toolbox.StringRequest;
import android.util.Base64;

import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

class TransferRequest4 extends StringRequest {
    final TransferActivity activity;

    TransferRequest4(TransferActivity transferActivity, int i, String str, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(i, str, responseListener, errorListener);
        this.activity = transferActivity;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> hashMap = new HashMap<>();
        // The credentials are joined as name:secret, turned into default-charset bytes and
        // Base64-encoded with NO_WRAP so no newline ends up in the header. They are read again
        // each time Volley asks for headers.
        hashMap.put("Authorization", "Basic " + Base64.encodeToString((this.activity.getString(R.string.walletUsername) + ":" + TransferActivity.passwordKey).getBytes(), Base64.NO_WRAP));
        return hashMap;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("editUsernameString", this.activity.typedUsernameInput);
        return hashMap;
    }
}
