package net.solvaria.wallet;

import c.a.a.s.a_2;
import c.a.a.x;

class CastValuePaymentErrorListener2 implements a_2 {
    final CastValuePaymentActivity activity;

    CastValuePaymentErrorListener2(CastValuePaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(x error) {
        activity.finishWithFail();
        activity.hideProgress();
    }
}
