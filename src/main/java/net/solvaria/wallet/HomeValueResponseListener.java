/*
 * Response listener for the home value lookup: a "No value is found" reply spends one retry on
 * creating a user id, while any other reply is passed to updateLastValueChange after lastValue is
 * reloaded from MyPrefs.
 */
package net.solvaria.wallet;

import com.android.volley.Response;

class HomeValueResponseListener implements Response.Listener<String> {

    private final HomeActivity homeActivity;

    HomeValueResponseListener(final HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onResponse(String response) {
        if (response.equals("No value is found")) {
            // A retryCount of 2 becomes 1 and createUserId runs; at 0 the reply is dropped.
            if (homeActivity.retryCount > 0) {
                --homeActivity.retryCount;
                homeActivity.createUserId();
            }  else {
                if (homeActivity.retryCount == 0) {
                }
            }
        } else {
            homeActivity.lastValue = homeActivity.getPrefString("lastValue", "MyPrefs");

            homeActivity.updateLastValueChange(response);
        }
        homeActivity.hideProgressBar();
    }
}
