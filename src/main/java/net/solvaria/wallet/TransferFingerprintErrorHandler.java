package net.solvaria.wallet;

/**
 * On error, hides progress and still fills the expense history.
 */
class TransferFingerprintErrorHandler implements c.a.a.s.a_2 {
    final TransferFingerprintActivity activity;

    TransferFingerprintErrorHandler(TransferFingerprintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.a.a.x error) {
        activity.hideProgress();
        activity.setTransactionsExpenseHistory();
    }
}
