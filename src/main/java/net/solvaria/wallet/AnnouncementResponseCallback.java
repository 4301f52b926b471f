package net.solvaria.wallet;

import com.android.volley.Response;

class AnnouncementResponseCallback implements Response.Listener<String> {

    final AnnouncementActivity activity;

    AnnouncementResponseCallback(AnnouncementActivity activity){
        this.activity = activity;
    }

    /**
     * Called when a response is received.
     *
     * @param response Response from the API
     */
    @Override
    public void onResponse(String response) {
        activity.requiredVersionCode = response;
        activity.checkAppVersion();
    }
}
