package net.solvaria.wallet;

import com.android.volley.Response;

class OpenResponseListener implements Response.Listener<String> {
    final OpenActivity activity;

    OpenResponseListener(OpenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.vipColor = response;
        activity.applyVipTheme();
        activity.hideProgress();
    }
}
