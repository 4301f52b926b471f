package net.solvaria.wallet;

import com.android.volley.Response;

class HomeMissionMusicListener implements Response.Listener<String> {
    final HomeActivity activity;

    HomeMissionMusicListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void onResponse(String response) {
        if (Integer.parseInt(response) == 1) {
            activity.checkCustomMusicOnboarding();
            activity.putPrefBoolean(true, "hasUnlockMusic");
        } else if (Integer.parseInt(response) == 0) {
            activity.openCustomMusicDescription();
            activity.putPrefBoolean(false, "hasUnlockMusic");
        }
    }
}
