package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class HomeErrorListener8 implements Response.ErrorListener {

    final HomeActivity activity;

    HomeErrorListener8(HomeActivity activityRef) {
        activity = activityRef;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Any error, whatever its cause, sends the user to sign in.
        activity.openSignIn();
    }
}
