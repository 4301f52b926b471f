package net.solvaria.wallet;

import c.a.a.x;
import c.a.a.s.a_2;

class HomeMissionBackgroundErrorListener implements a_2 {
    final HomeActivity activity;
    HomeMissionBackgroundErrorListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(x error) {
    }
}
