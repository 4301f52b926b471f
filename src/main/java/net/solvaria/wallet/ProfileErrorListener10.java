/*
 * On a failed profile request, only hides the progress indicator. The gift state and gift button
 * are left as they were.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ProfileErrorListener10 implements Response.ErrorListener {
    final ProfileActivity activity;

    ProfileErrorListener10(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.hideProgress();
    }
}
