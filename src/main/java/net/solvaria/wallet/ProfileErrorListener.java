/*
 * Turns any Volley error into the ProfileActivity's discontinue dialog with the server-error
 * message; the error object itself is never inspected.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ProfileErrorListener implements Response.ErrorListener {
    final ProfileActivity activity;

    ProfileErrorListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.showDiscontinueDialog(activity.getString(R.string.serverError));
    }
}
