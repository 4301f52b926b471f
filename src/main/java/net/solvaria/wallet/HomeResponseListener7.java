package net.solvaria.wallet;

class HomeResponseListener7 implements c.a.a.s.b_2<String> {
    final HomeActivity activity;

    HomeResponseListener7(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void a(String response) {
        HomeActivity.vipColor = response;
        this.activity.updateVipButton();
        this.activity.hideProgressBar();
    }
}
