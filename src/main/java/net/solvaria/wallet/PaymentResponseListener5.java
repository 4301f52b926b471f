package net.solvaria.wallet;

class PaymentResponseListener5 implements c.a.a.s.b_2<String> {
    final PaymentActivity activity;

    PaymentResponseListener5(PaymentActivity paymentActivity) {
        this.activity = paymentActivity;
    }

    @Override
    public void a(String response) {
        this.activity.setAddValueCountAndSum();
    }
}
