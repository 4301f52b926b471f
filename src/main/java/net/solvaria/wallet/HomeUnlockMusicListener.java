package net.solvaria.wallet;

import com.android.volley.Response;

class HomeUnlockMusicListener implements Response.Listener<String> {
    final HomeActivity activity;

    HomeUnlockMusicListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void onResponse(String response) {
        if (Integer.parseInt(response) == 1) {
            activity.checkCustomMusicOnboarding();
            activity.saveBool(true, "hasUnlockMusic");
        } else if (Integer.parseInt(response) == 0) {
            activity.openCustomMusicDescription();
            activity.saveBool(false, "hasUnlockMusic");
        }
    }
}
