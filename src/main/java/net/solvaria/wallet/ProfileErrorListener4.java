/*
 * Volley error handler for a profile request that only hides the progress indicator; nothing about
 * the error is shown to the user.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ProfileErrorListener4 implements Response.ErrorListener {

    final ProfileActivity profileActivity;

    ProfileErrorListener4(ProfileActivity profileActivity) {
        this.profileActivity = profileActivity;
    }

    // Handle error
    @Override
    public void onErrorResponse(VolleyError error) {
        profileActivity.hideProgress();
    }
}
