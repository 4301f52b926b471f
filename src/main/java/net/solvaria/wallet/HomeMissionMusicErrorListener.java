package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class HomeMissionMusicErrorListener implements Response.ErrorListener {

    final HomeActivity homeActivity;

    HomeMissionMusicErrorListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
