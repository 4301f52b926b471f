package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class HomeMissionBackgroundErrorListener implements Response.ErrorListener {
    final HomeActivity activity;
    HomeMissionBackgroundErrorListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
