package net.solvaria.wallet;

class TransferErrorListener4 implements c.a.a.s.a_2 {
    final TransferActivity activity;

    TransferErrorListener4(TransferActivity activityRef) {
        activity = activityRef;
    }

    @Override
    public void a(c.a.a.x error) {
        activity.hideProgress();
        // After an error, the last transaction date is fetched again.
        activity.fetchLastTransactionDate();
    }
}
