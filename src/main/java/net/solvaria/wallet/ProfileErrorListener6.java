package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ProfileErrorListener6 implements Response.ErrorListener {

    final ProfileActivity activity;

    ProfileErrorListener6(ProfileActivity activityRef) {
        activity = activityRef;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Any error only hides the progress view.
        activity.hideProgress();
    }
}
