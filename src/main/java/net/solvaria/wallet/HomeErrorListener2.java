package net.solvaria.wallet;

/**
 * Errors are ignored, with no message and no change of state.
 */
class HomeErrorListener2 implements c.a.a.s.a_2 {
    final HomeActivity activity;

    HomeErrorListener2(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.a.a.x error) {
    }
}
