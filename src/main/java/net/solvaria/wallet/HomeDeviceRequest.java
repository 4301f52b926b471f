/*
 * Volley string request that reports this device to the server, authenticating with HTTP Basic
 * credentials built from the walletUsername resource and HomeActivity.passwordKey. Volley calls
 * getHeaders and getParams when it sends the request, so HomeActivity's static fields are read at
 * that moment, not when the request is built.
 */
package net.solvaria.wallet;

import android.os.Build;
import android.util.Base64;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class HomeDeviceRequest extends StringRequest {
    final HomeActivity activity;

    HomeDeviceRequest(HomeActivity homeActivity, int i, String str, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(i, str, responseListener, errorListener);
        this.activity = homeActivity;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> hashMap = new HashMap();
        // NO_WRAP keeps the Base64 text on one line, because a line break would corrupt the header
        // value.
        hashMap.put("Authorization", "Basic " + Base64.encodeToString((this.activity.getString(R.string.walletUsername) + ":" + HomeActivity.passwordKey).getBytes(), Base64.NO_WRAP));
        return hashMap;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> hashMap = new HashMap();
        hashMap.put("username", HomeActivity.username);
        hashMap.put("encodedSignature", this.activity.getSignatureHash(this.activity.getApplicationContext()));
        // A null signatureCheckEnabled would throw here when it is unboxed.
        hashMap.put("isLive", HomeActivity.signatureCheckEnabled.booleanValue() ? "true" : "false");
        // The manufacturer and model are joined by a single space.
        hashMap.put("device", Build.MANUFACTURER + " " + Build.MODEL);
        hashMap.put("version", Build.VERSION.RELEASE);
        return hashMap;
    }
}
