package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class HomePaymentCastStatusErrorListener implements Response.ErrorListener {

    final HomeActivity homeActivity;

    HomePaymentCastStatusErrorListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        homeActivity.fetchMissionCastValueStatus();
    }
}
