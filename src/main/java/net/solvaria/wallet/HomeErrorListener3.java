package net.solvaria.wallet;

class HomeErrorListener3 implements c.a.a.s.a_2 {

    final HomeActivity activity;

    HomeErrorListener3(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.a.a.x error) {
        activity.hideProgressBar();
    }
}
