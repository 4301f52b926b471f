package net.solvaria.wallet;

class QrGenerateResponseListener implements c.a.a.s.b_2<String> {
    final QRGenerateActivity activity;

    QrGenerateResponseListener(QRGenerateActivity qRGenerateActivity) {
        this.activity = qRGenerateActivity;
    }

    @Override
    public void a(String response) {
        this.activity.setUsernameFromText(response);
        this.activity.requestQRCode();
    }
}
