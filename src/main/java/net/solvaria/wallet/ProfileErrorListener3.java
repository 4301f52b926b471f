/*
 * Volley error callback for ProfileActivity that only calls hideProgress; the VolleyError is
 * neither shown to the user nor logged.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ProfileErrorListener3 implements Response.ErrorListener {

    final ProfileActivity activity;

    ProfileErrorListener3(ProfileActivity activity){
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.hideProgress();
    }
}
