package net.solvaria.wallet;

import com.android.volley.Response;

class HomeMissionBackgroundListener implements Response.Listener<String> {
    final HomeActivity activity;

    HomeMissionBackgroundListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        if (Integer.parseInt(response) == 1) {
            activity.pickImage();
        } else if (Integer.parseInt(response) == 0) {
            activity.openCustomBackgroundDescription();
        }
    }
}
