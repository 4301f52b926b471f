/*
 * Error listener for a home screen request with an empty body. No method on the activity is called
 * when the request fails.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class HomeErrorListener9 implements Response.ErrorListener {
    final HomeActivity activity;

    HomeErrorListener9(final HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void onErrorResponse(final VolleyError volleyError) {
    }
}
