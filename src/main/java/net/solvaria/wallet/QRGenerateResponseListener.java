package net.solvaria.wallet;

import c.a.a.s.b_2;

class QRGenerateResponseListener
    implements b_2<String>
{

    final QRGenerateActivity activity;

    QRGenerateResponseListener(QRGenerateActivity qrgenerateactivity)
    {
        super();
        activity = qrgenerateactivity;
    }

    @Override
    public void a(String s)
    {
        QRGenerateActivity.qrContent = s;
        activity.showQRCode();
        activity.hideProgress();
    }
}
