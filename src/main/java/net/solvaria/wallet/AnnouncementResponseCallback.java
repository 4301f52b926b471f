package net.solvaria.wallet;

import c.a.a.s.b_2;

class AnnouncementResponseCallback implements b_2<String> {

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
    public void a(String response) {
        activity.requiredVersionCode = response;
        activity.checkAppVersion();
    }
}
