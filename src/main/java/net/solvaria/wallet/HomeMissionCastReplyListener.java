package net.solvaria.wallet;

import com.android.volley.Response;

class HomeMissionCastReplyListener implements Response.Listener<String> {
    final HomeActivity activity;

    HomeMissionCastReplyListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void onResponse(String response) {
        if (Integer.parseInt(response) == 1) {
            this.activity.putPrefBoolean(true, "castValueSwitch");
            this.activity.castValueEnabled = this.activity.prefs.getBoolean("castValueSwitch", false);
        } else if (Integer.parseInt(response) != 0) {
            return;
        }
        this.activity.setCastValueSettingsShown();
    }
}
