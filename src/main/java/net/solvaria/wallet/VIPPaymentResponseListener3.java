package net.solvaria.wallet;

import c.a.a.s.b_2;

class VIPPaymentResponseListener3 implements b_2<String> {
    final VIPPaymentActivity activity;

    VIPPaymentResponseListener3(VIPPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String response) {
        activity.fromBackPressed = true;

        activity.recordExpenseHistory();
    }
}
