package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class HomePaymentMusicErrorListener implements Response.ErrorListener {

    final HomeActivity activity;

    HomePaymentMusicErrorListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.fetchMissionCustomMusic();
    }
}
