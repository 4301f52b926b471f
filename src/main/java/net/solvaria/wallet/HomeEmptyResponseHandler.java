package net.solvaria.wallet;

class HomeEmptyResponseHandler implements c.a.a.s.a_2 {

    final HomeActivity homeActivity;

    HomeEmptyResponseHandler(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void a(c.a.a.x error) {

    }
}
