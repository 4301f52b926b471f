/*
 * On any failed profile request it hides the activity's progress indicator; nothing else is
 * changed and no message is shown here.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ProfileErrorListener7 implements Response.ErrorListener {
    final ProfileActivity activity;

    ProfileErrorListener7(final ProfileActivity profileActivity) {
        this.activity = profileActivity;
    }

    @Override
    public void onErrorResponse(final VolleyError volleyError) {
        this.activity.hideProgress();
    }
}
