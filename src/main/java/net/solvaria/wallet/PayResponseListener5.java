package net.solvaria.wallet;

class PayResponseListener5 implements c.a.a.s.b_2<String> {
    final PayActivity activity;

    PayResponseListener5(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String response) {
        activity.hideProgress();
        activity.requestTransactionsCount();
    }
}
