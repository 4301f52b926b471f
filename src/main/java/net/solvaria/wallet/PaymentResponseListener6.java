package net.solvaria.wallet;

import c.a.a.s.b_2;

class PaymentResponseListener6
    implements b_2<String>
{

    final PaymentActivity activity;

    PaymentResponseListener6(PaymentActivity paymentactivity)
    {
        super();
        activity = paymentactivity;
    }

    @Override
    public void a(String s)
    {
        activity.showSuccessResult();
    }
}
