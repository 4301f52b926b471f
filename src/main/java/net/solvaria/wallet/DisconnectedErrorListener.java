package net.solvaria.wallet;

/**
 * Any request error, whatever its kind, clears the status detail, hides progress and sends the
 * user to sign-in.
 */
class DisconnectedErrorListener implements c.a.a.s.a {

    final HomeActivity homeActivity;

    DisconnectedErrorListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void a(c.a.a.x error) {
        HomeActivity.totalPriceView.setText(homeActivity.getString(R.string.disconnected));
        HomeActivity.totalPriceView.setTextSize(30);
        HomeActivity.lastValueChangeView.setText("");
        homeActivity.hideProgressBar();
        homeActivity.openSignIn();
    }
}
