package net.solvaria.wallet;

class PayErrorListener4 implements c.a.a.s.a {

    final PayActivity payActivity;

    PayErrorListener4(PayActivity payActivity) {
        this.payActivity = payActivity;
    }

    @Override
    public void a(c.a.a.x error) {
        // Runs for every error type; progress is hidden first so it is gone when the error
        // appears.
        payActivity.hideProgress();
        payActivity.requestIncomeHistory();
    }
}
