package net.solvaria.wallet;

class HomeErrorListener5 implements c.a.a.s.a_2 {

    final HomeActivity homeActivity;

    HomeErrorListener5(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void a(c.a.a.x error) {
        homeActivity.fetchMissionCastValueUpdate();
    }
}
