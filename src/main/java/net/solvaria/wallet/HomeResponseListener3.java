/*
 * Handles the home server reply. Only the exact text "Record updated successfully" counts as
 * success: it hides progress, shows a welcome toast, clears updateStatSent and restarts the
 * activity. Any other reply opens sign-in.
 */
package net.solvaria.wallet;

import com.android.volley.Response;

class HomeResponseListener3 implements Response.Listener<String> {

    final HomeActivity homeActivity;

    HomeResponseListener3(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onResponse(String response) {
        // The match is exact, so a trailing newline or extra space sends the user to sign-in.
        if (!response.equals("Record updated successfully")) {
            homeActivity.openSignIn();
        } else {
            homeActivity.hideProgressBar();
            homeActivity.showToast(homeActivity.getString(R.string.createNewUser), homeActivity.getString(R.string.enjoyWallet));
            HomeActivity.updateStatSent = false;
            homeActivity.restartActivity();
        }
    }
}
