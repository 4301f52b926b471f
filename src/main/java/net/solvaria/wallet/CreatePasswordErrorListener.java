/*
 * Volley error callback for the password-creation request; it only hides the activity's progress
 * indicator and shows no message.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CreatePasswordErrorListener implements Response.ErrorListener {
    final CreatePasswordActivity activity;

    CreatePasswordErrorListener(CreatePasswordActivity createPasswordActivity) {
        activity = createPasswordActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.hideProgress();
    }
}
