package net.solvaria.wallet;

import c.a.a.s.a_2;
import c.a.a.x;

class CustomBackgroundPaymentErrorListener
    implements a_2
{

    final CustomBackgroundPaymentActivity activity;

    CustomBackgroundPaymentErrorListener(CustomBackgroundPaymentActivity custombackgroundpaymentactivity)
    {
        super();
        activity = custombackgroundpaymentactivity;
    }

    @Override
    public void a(x volleyerror)
    {
        activity.lastTransactionDate = "";
        activity.finishWithFailure();
    }
}
