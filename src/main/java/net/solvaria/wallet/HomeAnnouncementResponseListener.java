/*
 * Response listener that opens HomeActivity's announcement only when the reply contains the text
 * "Announcement is found"; any other reply is ignored.
 */
package net.solvaria.wallet;

import com.android.volley.Response;

class HomeAnnouncementResponseListener implements Response.Listener<String> {
    private final HomeActivity homeActivity;

    HomeAnnouncementResponseListener(final HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onResponse(String response) {
        if (response.contains("Announcement is found")) {
            homeActivity.openAnnouncement();
        }
    }
}
