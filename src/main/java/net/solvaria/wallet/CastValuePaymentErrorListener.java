package net.solvaria.wallet;

import c.a.a.s.a_2;
import c.a.a.x;

class CastValuePaymentErrorListener
    implements a_2
{

    final CastValuePaymentActivity activity;

    CastValuePaymentErrorListener(CastValuePaymentActivity castvaluepaymentactivity)
    {
        super();
        activity = castvaluepaymentactivity;
    }

    @Override
    public void a(x volleyerror)
    {
    }
}
