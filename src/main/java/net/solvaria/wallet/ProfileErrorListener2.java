package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ProfileErrorListener2 implements Response.ErrorListener {
    final ProfileActivity profileActivity;  // Reference to the parent activity.

    ProfileErrorListener2(ProfileActivity profileActivity) { // Constructor for the ProfileErrorListener2 class.
        this.profileActivity = profileActivity;
    }

    /**
     * This method is called when the request fails.
     *
     * @param error The error that occurred.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        // The only reaction to a failed request is hiding the progress indicator; the error object
        // is never read.
        profileActivity.hideProgress();
    }
}
