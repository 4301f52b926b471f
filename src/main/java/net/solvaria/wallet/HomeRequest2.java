package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

class HomeRequest2 extends StringRequest {

    final HomeActivity homeActivity;

    HomeRequest2(HomeActivity homeActivity, int method, String url,
                 Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.homeActivity = homeActivity;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();

        String credential = homeActivity.getString(R.string.walletUsername) +
                ":" + HomeActivity.passwordKey;

        String auth = "Basic " + Base64.encodeToString(
                credential.getBytes(), Base64.NO_WRAP);

        params.put("Authorization", auth);

        return params;
    }

    @Override
    protected Map<String, String> getParams() {
        return new HashMap<>();
    }
}
