/*
 * Handles the home screen reply. Unless the body is exactly No value is found, it calls
 * fetchPassword; in every case it then hides the progress bar.
 */
package net.solvaria.wallet;

import com.android.volley.Response;

class HomeResponseListener8 implements Response.Listener<String> {
    final HomeActivity activity;

    HomeResponseListener8(final HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void onResponse(final String s) {
        // The match is exact and case-sensitive, so any other text, including an empty body,
        // triggers fetchPassword.
        if (!s.equals("No value is found")) {
            this.activity.fetchPassword();
        }
        this.activity.hideProgressBar();
    }
}
