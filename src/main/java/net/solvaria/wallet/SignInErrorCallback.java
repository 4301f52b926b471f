/*
 * Volley error listener that shows the same cannot-login message on the sign-in activity for every
 * failed request, whatever the error.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SignInErrorCallback implements Response.ErrorListener {
    final SignInActivity activity;

    SignInErrorCallback(SignInActivity signInActivity){activity = signInActivity;}

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.showErrorMessage(activity.getString(R.string.cannotLogin));

    }

}
