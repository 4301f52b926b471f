package net.solvaria.wallet;

import c.a.a.s.a_2;
import c.a.a.x;

class HomeRefreshErrorListener implements a_2 {
    final HomeActivity activity;

    HomeRefreshErrorListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(x error) {
        activity.openVerifyPassword();
    }
}
