package net.solvaria.wallet;

class PayResponseListener2 implements c.a.a.s.b_2<String> {

    final PayActivity activity;

    PayResponseListener2(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String s) {
        // The response body is ignored. Any successful response shows the payment-complete screen.
        activity.hideProgress();
        activity.showSuccessResult();
    }
}
