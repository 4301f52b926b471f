package net.solvaria.wallet;

import c.a.a.s.a_2;
import c.a.a.x;

class TransferFingerprintErrorListener4 implements a_2 {
    final TransferFingerprintActivity activity;

    TransferFingerprintErrorListener4(TransferFingerprintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(x error) {
        activity.hideProgress();
    }

}
