package net.solvaria.wallet;

import c.a.a.s.a_2;
import c.a.a.x;

class TransferFingerprintErrorListener2
    implements a_2
{

    final TransferFingerprintActivity activity;

    TransferFingerprintErrorListener2(TransferFingerprintActivity transferfingerprintactivity)
    {
        super();
        activity = transferfingerprintactivity;
    }

    @Override
    public void a(x volleyerror)
    {
        activity.hideProgress();
        activity.setStat();
    }
}
