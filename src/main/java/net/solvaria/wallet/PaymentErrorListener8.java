package net.solvaria.wallet;

class PaymentErrorListener8 implements c.a.a.s.a_2 {
    final PaymentActivity activity;

    PaymentErrorListener8(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.a.a.x error) {
        activity.showPrepareFailAlert(activity.getString(R.string.prepareChargingFail));
    }
}
