package net.solvaria.wallet;

class HomeIgnoreErrorListener implements c.a.a.s.a_2 {
    final HomeActivity activity;

    HomeIgnoreErrorListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void a(c.a.a.x error) {
    }
}
