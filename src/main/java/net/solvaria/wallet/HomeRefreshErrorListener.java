package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class HomeRefreshErrorListener implements Response.ErrorListener {
    final HomeActivity activity;

    HomeRefreshErrorListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.openVerifyPassword();
    }
}
