package net.solvaria.wallet;

import com.android.volley.Response;

class HomeRefreshHandler implements Response.Listener<String> {

    final HomeActivity homeActivity;

    HomeRefreshHandler(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onResponse(String response) {
        homeActivity.updateUsernameView();
        homeActivity.hideProgressBar();
    }
}
