package net.solvaria.wallet;

/**
 * Any reply containing "primary ip is up" counts as up; every other reply shows the offline
 * dialog.
 */
class ServerIpResponseHandler implements c.a.a.s.b_2<String> {
    final ServerIPActivity activity;

    ServerIpResponseHandler(ServerIPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String response) {
        if (response.contains("primary ip is up")) {
            activity.openAnnouncement("primary");
        } else {
            activity.showOfflineDialog(activity.getString(R.string.sorry), activity.getString(R.string.serverNoResponse));
        }
    }
}
