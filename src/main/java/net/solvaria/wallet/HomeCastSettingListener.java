package net.solvaria.wallet;

import com.android.volley.Response;

class HomeCastSettingListener implements Response.Listener<String> {
    final HomeActivity activity;

    HomeCastSettingListener(HomeActivity homeActivity) {
        activity = homeActivity;
    }

    @Override
    public void onResponse(String response) {
        // The reply must be numeric, or parseInt throws. 1 enables cast value and reloads the flag
        // from prefs. 0 fetches the mission reply. Other values do nothing.
        if (Integer.parseInt(response) == 1) {
            activity.putPrefBoolean(true, "castValueSwitch");
            activity.castValueEnabled = activity.prefs.getBoolean("castValueSwitch", false);
            activity.setCastValueSettingsShown();
        } else if (Integer.parseInt(response) == 0) {
            activity.fetchMissionCastValueReply();
        }
    }
}
