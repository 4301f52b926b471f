package net.solvaria.wallet;

class VIPPaymentErrorListener implements c.a.a.s.a_2 {

    final VIPPaymentActivity vipPaymentActivity;

    VIPPaymentErrorListener(VIPPaymentActivity vipPaymentActivity) {
        this.vipPaymentActivity = vipPaymentActivity;
    }

    @Override
    public void a(c.a.a.x error) {
        // The date is cleared first, so handleFail records an empty date.
        vipPaymentActivity.lastTransactionDate = "";
        vipPaymentActivity.handleFail();
    }
}
