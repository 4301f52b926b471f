/*
 * Volley success handler for SignInActivity that reads a blocked flag from the server's text reply
 * and then either continues or shows a security alert.
 */
package net.solvaria.wallet;

import com.android.volley.Response;

class SignInResponseListener implements Response.Listener<String> {

    final SignInActivity activity;

    SignInResponseListener(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {

        // A reply containing the no-record message counts as not blocked. Otherwise the trimmed
        // body must parse as an integer: 1 shows the blocked alert, any other number such as 0
        // continues, and non-numeric text is ignored, leaving the user on the screen.
        if (response.contains("No isBlocked is found")) {
            activity.openNextScreen();
        } else {
            int blocked;
            try {
                blocked = Integer.parseInt(response.trim());
            } catch (NumberFormatException e) {
                return;
            }
            if (blocked == 1) {
                activity.showSecurityAlert(activity.getString(R.string.accountBlocked));
            } else {
                activity.openNextScreen();
            }
        }

    }
}
