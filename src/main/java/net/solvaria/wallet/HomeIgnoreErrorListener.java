/*
 * Error listener with an empty handler. Failures of the request it is attached to are dropped
 * without any feedback.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class HomeIgnoreErrorListener implements Response.ErrorListener {
    final HomeActivity activity;

    HomeIgnoreErrorListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
