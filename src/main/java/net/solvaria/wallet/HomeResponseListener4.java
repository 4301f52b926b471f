/*
 * Volley response handler for HomeActivity. An empty body leads to createUserInformation and any
 * other body leads to checkUsername. The progress bar is hidden in both cases.
 */
package net.solvaria.wallet;

import com.android.volley.Response;

class HomeResponseListener4 implements Response.Listener<String> {

    final HomeActivity activity;

    HomeResponseListener4(HomeActivity homeActivity) {
        activity = homeActivity;
    }

    @Override
    public void onResponse(String response) {

        if(response.isEmpty()) {
            activity.createUserInformation();
        } else {
            activity.checkUsername();
        }

        activity.hideProgressBar();
    }
}
