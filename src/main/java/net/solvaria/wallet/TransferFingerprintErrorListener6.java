package net.solvaria.wallet;

import c.a.a.x;
import c.a.a.s.a_2;

class TransferFingerprintErrorListener6 implements a_2 {
    final TransferFingerprintActivity activity;

    TransferFingerprintErrorListener6(TransferFingerprintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(x error) {
        activity.hideProgress();
        activity.fetchLastTransactionDate();
    }
}
