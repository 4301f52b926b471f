package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class HomeEmptyResponseHandler implements Response.ErrorListener {

    final HomeActivity homeActivity;

    HomeEmptyResponseHandler(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
