package net.solvaria.wallet;

import c.a.a.s.a_2;
import c.a.a.x;

class PaymentErrorListener5
    implements a_2
{

    final PaymentActivity activity;

    PaymentErrorListener5(PaymentActivity paymentactivity)
    {
        super();
        activity = paymentactivity;
    }

    @Override
    public void a(x volleyerror)
    {
        activity.showSuccessResult();
    }
}
