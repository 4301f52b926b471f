package net.solvaria.wallet;

import com.android.volley.Response;

/**
 * Any reply containing "primary ip is up" counts as up; every other reply shows the offline
 * dialog.
 */
class ServerIpResponseHandler implements Response.Listener<String> {
    final ServerIPActivity activity;

    ServerIpResponseHandler(ServerIPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        if (response.contains("primary ip is up")) {
            activity.openAnnouncement("primary");
        } else {
            activity.showOfflineDialog(activity.getString(R.string.sorry), activity.getString(R.string.serverNoResponse));
        }
    }
}
