package net.solvaria.wallet;

class TransferFingerprintErrorListener implements c.a.a.s.a_2 {
    final TransferFingerprintActivity activity;

    TransferFingerprintErrorListener(TransferFingerprintActivity transferFingerprintActivity) {
        this.activity = transferFingerprintActivity;
    }

    @Override
    public void a(c.a.a.x error) {
        this.activity.hideProgress();
        this.activity.setTransactionsCount();
    }
}
