/*
 * Error listener for home-screen requests that hides the progress bar, then shows an over-capacity
 * notice on HTTP 503 or opens the main screen for any other status that carries a body.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.io.UnsupportedEncodingException;

class HomeErrorListener4 implements Response.ErrorListener {

    private final HomeActivity homeActivity;

    HomeErrorListener4(final HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        homeActivity.hideProgressBar();
        // An error without a networkResponse throws NullPointerException here, which is caught, so
        // only the progress bar is hidden.
        try {
            if (volleyError.networkResponse.data != null) {
                String statusCode = String.valueOf(volleyError.networkResponse.statusCode);
                new String(volleyError.networkResponse.data, "UTF-8");
                if (statusCode.equals("503")) {
                    homeActivity.showSecurityNotice(homeActivity.getString(R.string.overCapacity));
                } else {
                    homeActivity.openMain();
                }
            }
        } catch (final UnsupportedEncodingException | NullPointerException e) {

        }
    }
}
