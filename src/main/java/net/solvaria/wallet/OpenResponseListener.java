package net.solvaria.wallet;

import c.a.a.s.b_2;

class OpenResponseListener implements b_2<String> {
    final OpenActivity activity;

    OpenResponseListener(OpenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String response) {
        activity.vipColor = response;
        activity.applyVipTheme();
        activity.hideProgress();
    }
}
