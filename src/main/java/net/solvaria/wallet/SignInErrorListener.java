/*
 * Error listener that shows the cannotLogin message on SignInActivity for any Volley error,
 * whatever its status or cause.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SignInErrorListener implements Response.ErrorListener {
    private final SignInActivity signInActivity;

    SignInErrorListener(final SignInActivity signInActivity) {
        this.signInActivity = signInActivity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        signInActivity.showErrorMessage(signInActivity.getString(R.string.cannotLogin));
    }
}
