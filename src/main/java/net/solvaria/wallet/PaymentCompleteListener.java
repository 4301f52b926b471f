package net.solvaria.wallet;

class PaymentCompleteListener implements c.a.a.s.a_2 {

    final PaymentActivity activity;

    PaymentCompleteListener(PaymentActivity activityRef) {
        activity = activityRef;
    }

    @Override
    public void a(c.a.a.x error) {
        // The error is not inspected, so any error runs setAddValueCountAndSum.
        activity.setAddValueCountAndSum();
    }
}
