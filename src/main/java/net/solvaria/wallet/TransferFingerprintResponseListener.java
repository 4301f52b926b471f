package net.solvaria.wallet;

class TransferFingerprintResponseListener implements c.a.a.s.b_2<String> {
    final TransferFingerprintActivity activity;

    TransferFingerprintResponseListener(TransferFingerprintActivity transferFingerprintActivity) {
        this.activity = transferFingerprintActivity;
    }

    @Override
    public void a(String response) {
        this.activity.hideProgress();
        this.activity.setTransactionsCount();
    }
}
