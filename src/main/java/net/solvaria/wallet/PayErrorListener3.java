package net.solvaria.wallet;

class PayErrorListener3 implements c.a.a.s.a_2 {

    final PayActivity payActivity;

    PayErrorListener3(PayActivity payActivity) {
        this.payActivity = payActivity;
    }

    @Override
    public void a(c.a.a.x error) {
        payActivity.hideProgress();
        payActivity.requestLastTransactionDate();
    }
}
