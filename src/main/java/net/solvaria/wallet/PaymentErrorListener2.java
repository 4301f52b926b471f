package net.solvaria.wallet;

class PaymentErrorListener2 implements c.a.a.s.a {

    final PaymentActivity paymentActivity;

    PaymentErrorListener2(PaymentActivity paymentActivity) {
        this.paymentActivity = paymentActivity;
    }

    @Override
    public void a(c.a.a.x error) {
        // The error object is not read; every failure shows the same prepare-failure alert.
        paymentActivity.showPrepareFailAlert(paymentActivity.getString(R.string.prepareChargingFail));
    }
}
