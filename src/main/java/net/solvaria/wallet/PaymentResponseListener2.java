package net.solvaria.wallet;

class PaymentResponseListener2 implements c.a.a.s.b_2<String> {

    final PaymentActivity activity;

    PaymentResponseListener2(PaymentActivity paymentActivity) {
        activity = paymentActivity;
    }

    @Override
    public void a(String response) {

        // spareDate is set before fetchVipValueLimit runs.
        activity.spareDate = response;
        activity.fetchVipValueLimit();
    }
}
