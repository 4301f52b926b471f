package net.solvaria.wallet;

class HomePaymentCastStatusErrorListener implements c.a.a.s.a_2 {

    final HomeActivity homeActivity;

    HomePaymentCastStatusErrorListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void a(c.a.a.x error) {
        homeActivity.fetchMissionCastValueStatus();
    }
}
