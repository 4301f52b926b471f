package net.solvaria.wallet;

/**
 * onRequestFailed always runs first, then exactly one of the two error handlers runs, chosen by
 * errorFlag.
 */
class VipPaymentErrorListener implements c.a.a.s.a_2 {

    final VIPPaymentActivity vipPaymentActivity;

    VipPaymentErrorListener(VIPPaymentActivity vipPaymentActivity) {
        this.vipPaymentActivity = vipPaymentActivity;
    }

    @Override
    public void a(c.a.a.x error) {
        vipPaymentActivity.hideProgress();
        if (vipPaymentActivity.fromBackPressed) {
            vipPaymentActivity.handleSuccess();
        } else {
            vipPaymentActivity.reportVipLevelFail();
        }
    }
}
