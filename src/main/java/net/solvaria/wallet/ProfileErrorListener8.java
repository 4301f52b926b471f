/*
 * On a failed profile request, only hides the progress indicator; the error is neither shown nor
 * inspected.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ProfileErrorListener8 implements Response.ErrorListener {

    final ProfileActivity activity;

    ProfileErrorListener8(ProfileActivity profileActivity) {
        activity = profileActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.hideProgress();
    }

}
