package net.solvaria.wallet;

class HomeErrorListener7 implements c.a.a.s.a_2 {
    final HomeActivity activity;

    HomeErrorListener7(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void a(c.a.a.x error) {
        this.activity.hideProgressBar();
    }
}
