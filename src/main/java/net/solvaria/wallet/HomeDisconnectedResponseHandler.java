package net.solvaria.wallet;

class HomeDisconnectedResponseHandler implements c.a.a.s.a_2 {

    final HomeActivity homeActivity;

    HomeDisconnectedResponseHandler(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void a(c.a.a.x error) {

        HomeActivity.totalPriceView.setText(
                homeActivity.getString(R.string.disconnected));
        HomeActivity.totalPriceView.setTextSize(30);
        HomeActivity.lastValueChangeView.setText("");
        homeActivity.hideProgressBar();
        homeActivity.openSignIn();
    }
}
