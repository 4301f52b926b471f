package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class HomeGameFunctionErrorListener implements Response.ErrorListener {
    final HomeActivity activity;

    HomeGameFunctionErrorListener(HomeActivity activityRef) {
        activity = activityRef;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // An error is handled the same as a 0 response.
        activity.setTvButtonListener(false);
    }
}
