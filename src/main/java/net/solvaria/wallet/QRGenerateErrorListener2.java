package net.solvaria.wallet;

import c.a.a.s.a_2;
import c.a.a.x;

class QRGenerateErrorListener2
    implements a_2
{

    final QRGenerateActivity activity;

    QRGenerateErrorListener2(QRGenerateActivity qrgenerateactivity)
    {
        super();
        activity = qrgenerateactivity;
    }

    @Override
    public void a(x volleyerror)
    {
        activity.hideProgress();
    }
}
