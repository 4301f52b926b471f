/*
 * Handles a failed home-screen value request. It first resets the balance area to a disconnected
 * state and hides the progress bar. Only when the server sent a response body does it go on to
 * branch on the HTTP status, between an over-capacity alert and a return to sign-in.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.io.UnsupportedEncodingException;

class HomeValueErrorListener implements Response.ErrorListener {
    /**
     * The screen methods and string lookups go through this activity, while the views are static
     * fields reached through the HomeActivity class.
     */
    private final HomeActivity homeActivity;

    HomeValueErrorListener(final HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // The disconnected text is shown at size 30 before the status is checked.
        HomeActivity.totalPriceView.setText(homeActivity.getString(R.string.disconnected));
        HomeActivity.totalPriceView.setTextSize(30);
        HomeActivity.lastValueChangeView.setText("");
        homeActivity.hideProgressBar();

        try {
            // With no networkResponse the NullPointerException is caught, and only the
            // disconnected text stays.
            if (volleyError.networkResponse.data != null) {
                // The status is compared as text: 503 becomes "503" and takes the alert branch,
                // while 401 or 500 fall through to sign-in.
                String statusCode = String.valueOf(volleyError.networkResponse.statusCode);
                new String(volleyError.networkResponse.data, "UTF-8");
                // 503 shows the over-capacity alert; any other status sends the user to sign-in.
                if (statusCode.equals("503")) {
                    homeActivity.showSecurityNotice(homeActivity.getString(R.string.overCapacity));
                } else {
                    homeActivity.openSignIn();
                }
            }
        } catch (final UnsupportedEncodingException | NullPointerException e) {

        }
    }
}
