package net.solvaria.wallet;

import c.a.a.s.b_2;

class PaymentResponseListener8 implements b_2<String> {
    final PaymentActivity activity;

    PaymentResponseListener8(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String response) {
        activity.showAddValueFailAlert(activity.getString(R.string.reportPaymentFail));
    }
}
