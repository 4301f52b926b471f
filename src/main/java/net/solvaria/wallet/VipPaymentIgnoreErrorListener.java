package net.solvaria.wallet;

class VipPaymentIgnoreErrorListener implements c.a.a.s.a_2 {
    final VIPPaymentActivity activity;

    VipPaymentIgnoreErrorListener(VIPPaymentActivity vIPpaymentActivity) {
        this.activity = vIPpaymentActivity;
    }

    @Override
    public void a(c.a.a.x error) {
    }
}
