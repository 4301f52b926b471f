/*
 * Volley error callback that only hides the profile progress indicator, so a failed request does
 * not leave it showing.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ProfileResponseListener22 implements Response.ErrorListener {
    final ProfileActivity activity;

    ProfileResponseListener22(ProfileActivity profileActivity) {
        this.activity = profileActivity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        this.activity.hideProgress();
    }
}
