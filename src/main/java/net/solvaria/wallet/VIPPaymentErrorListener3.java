package net.solvaria.wallet;

import c.a.a.s.a_2;
import c.a.a.x;

class VIPPaymentErrorListener3 implements a_2 {
    final VIPPaymentActivity activity;

    VIPPaymentErrorListener3(VIPPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(x error) {
        activity.getLastTransactionDate();
        activity.hideProgress();
    }
}
