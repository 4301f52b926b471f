package net.solvaria.wallet;

import c.a.a.x;
import c.a.a.s.a_2;

class TransferErrorListener6 implements a_2 {
    final TransferActivity activity;

    TransferErrorListener6(TransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(x error) {
        activity.hideProgress();
        activity.setMissionCount();
    }
}
