package net.solvaria.wallet;

class TransferFingerprintCallback implements c.a.a.s.b_2<String> {
    final TransferFingerprintActivity activity;

    TransferFingerprintCallback(TransferFingerprintActivity fingerprintActivity){activity = fingerprintActivity;}

    @Override
    public void a(String response) {
        // The response body is ignored. Any success refreshes the expense history.
        activity.hideProgress();
        activity.setTransactionsExpenseHistory();

    }

}
