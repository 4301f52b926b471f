/*
 * On any Volley error, switches the home screen to a disconnected state: disconnected text on the
 * static price view, a blank change line, the progress bar hidden, and sign-in opened.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class HomeDisconnectedListener2 implements Response.ErrorListener {

    final HomeActivity homeActivity;
    HomeDisconnectedListener2(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        HomeActivity.totalPriceView.setText(homeActivity.getString(R.string.disconnected));
        // Size 30 is the same size OfflineActivity uses for the disconnected text.
        HomeActivity.totalPriceView.setTextSize(30);
        HomeActivity.lastValueChangeView.setText("");
        homeActivity.hideProgressBar();
        homeActivity.openSignIn();
    }
}
