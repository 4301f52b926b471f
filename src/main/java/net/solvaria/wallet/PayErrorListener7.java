package net.solvaria.wallet;

class PayErrorListener7 implements c.a.a.s.a_2 {
    final PayActivity activity;

    PayErrorListener7(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.a.a.x error) {
        activity.hideProgress();
        activity.requestTransactionsCount();
    }
}
