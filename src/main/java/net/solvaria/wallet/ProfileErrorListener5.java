/*
 * On a request error, only hides the profile progress indicator, which is also all the success
 * listener does.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ProfileErrorListener5 implements Response.ErrorListener {
    final ProfileActivity activity;

    ProfileErrorListener5(ProfileActivity profileActivity) {
        this.activity = profileActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.activity.hideProgress();
    }
}
