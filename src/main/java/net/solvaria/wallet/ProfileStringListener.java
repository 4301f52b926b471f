/*
 * On success, reloads the gender through loadGender and then hides the progress indicator; the
 * response body is ignored.
 */
package net.solvaria.wallet;

import com.android.volley.Response;

class ProfileStringListener implements Response.Listener<String> {
    final ProfileActivity activity;

    ProfileStringListener(ProfileActivity profileActivity) {
        this.activity = profileActivity;
    }

    @Override
    public void onResponse(String str) {
        this.activity.loadGender();
        this.activity.hideProgress();
    }
}
