/*
 * Volley success callback for HomeActivity that ignores the response body and only hides the
 * progress bar.
 */
package net.solvaria.wallet;

import com.android.volley.Response;

class HomeResponseListener implements Response.Listener<String> {

    final HomeActivity activity;

    HomeResponseListener(HomeActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResponse(String result) {

        activity.hideProgressBar();
    }
}
