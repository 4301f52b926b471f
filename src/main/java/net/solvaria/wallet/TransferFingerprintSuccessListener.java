package net.solvaria.wallet;

class TransferFingerprintSuccessListener implements c.a.a.s.a_2 {

    final TransferFingerprintActivity activity;

    TransferFingerprintSuccessListener(TransferFingerprintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.a.a.x error) {
        activity.hideProgress();
        activity.setTransactionsIncomeHistory();
    }
}
