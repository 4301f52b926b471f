package net.solvaria.wallet;

import c.a.a.s.a_2;
import c.a.a.x;

class PaymentErrorListener7 implements a_2 {
    final PaymentActivity activity;

    PaymentErrorListener7(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(x error) {
        activity.reportPaymentFailWithResponse();
    }
}
