package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Errors are ignored, with no message and no change of state.
 */
class HomeMissionCastStatusErrorListener implements Response.ErrorListener {
    final HomeActivity activity;

    HomeMissionCastStatusErrorListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
