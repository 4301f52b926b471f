package net.solvaria.wallet;

import c.a.a.s.a_2;
import c.a.a.x;

class HomeErrorListener11 implements a_2 {
    final HomeActivity activity;

    HomeErrorListener11(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(x error) {
        // Do nothing
    }
}
