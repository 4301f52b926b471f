package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class HomeCastSettingErrorListener implements Response.ErrorListener {
    final HomeActivity activity;

    HomeCastSettingErrorListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        this.activity.fetchMissionCastValueReply();
    }
}
