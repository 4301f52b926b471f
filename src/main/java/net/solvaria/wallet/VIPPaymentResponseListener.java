package net.solvaria.wallet;

class VIPPaymentResponseListener implements c.a.a.s.b_2<String> {

    final VIPPaymentActivity vipPaymentActivity;

    VIPPaymentResponseListener(VIPPaymentActivity vipPaymentActivity) {
        this.vipPaymentActivity = vipPaymentActivity;
    }

    @Override
    public void a(String response) {

        // The payment is recorded first for any reply. isUpgrade then chooses how to finish.
        vipPaymentActivity.hideProgress();

        if(vipPaymentActivity.fromBackPressed) {
            vipPaymentActivity.handleSuccess();
        } else {
            vipPaymentActivity.reportVipLevelFail();
        }

    }

}
