package net.solvaria.wallet;

import c.a.a.s.b_2;

class TransferFingerprintSuccessListener2 implements b_2<String> {
    final TransferFingerprintActivity activity;

    TransferFingerprintSuccessListener2(TransferFingerprintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String response) {
        if (response.contains("Data too long")) {
            activity.showSecurityAlertWithRetry(activity.getString(R.string.receiverTransactionsFull));
        } else {
            activity.hideProgress();
        }
        activity.setTransactionsIncomeHistory();
    }
}
