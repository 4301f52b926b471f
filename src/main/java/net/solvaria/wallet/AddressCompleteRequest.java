package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

class AddressCompleteRequest extends StringRequest {

    final AddressCompleteActivity activity;

    AddressCompleteRequest(AddressCompleteActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Basic " + Base64.encodeToString((activity.getString(R.string.walletUsername) + ":" + AddressCompleteActivity.password).getBytes(), Base64.NO_WRAP));
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("address", "");
        params.put("fullName", "");
        params.put("phoneNumber", "");
        return params;
    }
}
