package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class HomeDisconnectedResponseHandler implements Response.ErrorListener {

    final HomeActivity homeActivity;

    HomeDisconnectedResponseHandler(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        HomeActivity.totalPriceView.setText(
                homeActivity.getString(R.string.disconnected));
        HomeActivity.totalPriceView.setTextSize(30);
        HomeActivity.lastValueChangeView.setText("");
        homeActivity.hideProgressBar();
        homeActivity.openSignIn();
    }
}
