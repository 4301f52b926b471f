/*
 * When the home screen's request fails, hides the progress bar and sends the user to sign-in
 * without inspecting the error.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class HomeErrorListener10 implements Response.ErrorListener {

    final HomeActivity activity;

    HomeErrorListener10(HomeActivity homeActivity) {
        activity = homeActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.hideProgressBar();
        activity.openSignIn();
    }

}
