package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class HomeErrorListener11 implements Response.ErrorListener {
    final HomeActivity activity;

    HomeErrorListener11(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Do nothing
    }
}
