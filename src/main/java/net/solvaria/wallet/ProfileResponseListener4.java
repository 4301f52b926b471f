/*
 * On success, only hides the profile progress indicator. The reply text is not read, so success
 * and failure look alike.
 */
package net.solvaria.wallet;

import com.android.volley.Response;

class ProfileResponseListener4 implements Response.Listener<String> {
    final ProfileActivity activity;

    ProfileResponseListener4(ProfileActivity profileActivity) {
        this.activity = profileActivity;
    }

    @Override
    public void onResponse(String response) {
        this.activity.hideProgress();
    }
}
