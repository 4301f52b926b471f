/*
 * On a failed request, only hides the home progress bar. Unlike HomeResponseListener7, it leaves
 * the VIP color and button as they were.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class HomeErrorListener7 implements Response.ErrorListener {
    final HomeActivity activity;

    HomeErrorListener7(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.activity.hideProgressBar();
    }
}
