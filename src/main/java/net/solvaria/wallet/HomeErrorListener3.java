/*
 * Volley error handler for a HomeActivity request: on any failure it only hides the progress bar
 * and ignores the error details.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class HomeErrorListener3 implements Response.ErrorListener {

    final HomeActivity activity;

    HomeErrorListener3(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.hideProgressBar();
    }
}
