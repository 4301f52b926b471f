package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error callback for CheckPasswordActivity requests: a failed request ends at sign-in, as the
 * screen's other failures do.
 */
class CheckPasswordErrorListener implements Response.ErrorListener {
    final CheckPasswordActivity activity;

    CheckPasswordErrorListener(CheckPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.openSignIn();
    }
}
