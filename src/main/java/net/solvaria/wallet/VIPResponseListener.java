package net.solvaria.wallet;

class VIPResponseListener implements c.a.a.s.b_2<String> {
    final VIPActivity activity;

    VIPResponseListener(VIPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String s) {
        // The whole response body is stored as the VIP level, then the views are refreshed.
        activity.vipLevel = s;
        activity.updateLevelAndPriceViews();
        activity.updateCardImage();
        activity.hideProgress();
    }
}
