/*
 * Volley error callback that only hides the home screen's progress bar, so a failed request leaves
 * no spinner; the error itself is ignored.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class HomeResponseListener6 implements Response.ErrorListener {
    final HomeActivity activity;

    HomeResponseListener6(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        this.activity.hideProgressBar();
    }
}
