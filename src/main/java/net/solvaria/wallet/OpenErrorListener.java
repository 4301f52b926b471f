package net.solvaria.wallet;

import c.a.a.s.a_2;
import c.a.a.x;

class OpenErrorListener implements a_2 {
    final OpenActivity activity;

    OpenErrorListener(OpenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(x error) {
        activity.hideProgress();
    }
}
