package net.solvaria.wallet;

class HomeRefreshHandler implements c.a.a.s.b_2<String> {

    final HomeActivity homeActivity;

    HomeRefreshHandler(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void a(String response) {
        homeActivity.updateUsernameView();
        homeActivity.hideProgressBar();
    }
}
