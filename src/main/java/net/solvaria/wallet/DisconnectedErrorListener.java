/*
 * On a failed HomeActivity request, replaces the balance text with the disconnected message,
 * clears the last-change text, hides the progress bar and opens sign-in.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class DisconnectedErrorListener implements Response.ErrorListener {

    final HomeActivity homeActivity;

    DisconnectedErrorListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // totalPriceView and lastValueChangeView are static fields of HomeActivity, not fields of
        // this instance.
        HomeActivity.totalPriceView.setText(homeActivity.getString(R.string.disconnected));
        // setTextSize(float) takes scaled pixels, so this sets 30sp.
        HomeActivity.totalPriceView.setTextSize(30);
        HomeActivity.lastValueChangeView.setText("");
        homeActivity.hideProgressBar();
        homeActivity.openSignIn();
    }
}
