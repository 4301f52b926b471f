/*
 * Volley success callback that ignores the response body and only hides the home screen's progress
 * bar.
 */
package net.solvaria.wallet;

import com.android.volley.Response;

class HomeRefreshListener implements Response.Listener<String> {
    final HomeActivity activity;

    HomeRefreshListener(HomeActivity homeActivity) {
        activity = homeActivity;
    }

    @Override
    public void onResponse(String response) {
        activity.hideProgressBar();
    }
}
