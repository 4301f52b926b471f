package net.solvaria.wallet;

/**
 * getLastTransactionDate failed: the date stays empty and the failure result is shown.
 */
class PayErrorListener5 implements c.a.a.s.a_2 {
    final PayActivity activity;

    PayErrorListener5(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.a.a.x error) {
        activity.lastTransactionDate = "";
        activity.showFailResult();
    }
}
