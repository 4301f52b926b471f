package net.solvaria.wallet;

class VIPPaymentErrorListener implements c.a.a.s.a_2 {

    final VIPPaymentActivity vipPaymentActivity;

    VIPPaymentErrorListener(VIPPaymentActivity vipPaymentActivity) {
        this.vipPaymentActivity = vipPaymentActivity;
    }

    @Override
    public void a(c.a.a.x error) {
        // paymentResult is cleared first, so handlePaymentError sees an empty result.
        vipPaymentActivity.paymentResult = "";
        vipPaymentActivity.handlePaymentError();
    }
}
