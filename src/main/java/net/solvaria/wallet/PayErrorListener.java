package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * On error, hides progress and shows the home button so the user can leave.
 */
class PayErrorListener implements Response.ErrorListener {
    final PayActivity activity;

    PayErrorListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.hideProgress();
        activity.requestMissionCount();
    }
}
