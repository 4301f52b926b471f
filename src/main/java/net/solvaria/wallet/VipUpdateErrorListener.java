package net.solvaria.wallet;

/**
 * updateVIPLevel.php failed: the expense is still recorded, with the purchase flag false, so the
 * expense listeners go on to report the failed level update.
 */
class VipUpdateErrorListener implements c.a.a.s.a_2 {
    final VIPPaymentActivity activity;

    VipUpdateErrorListener(VIPPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.a.a.x error) {
        activity.fromBackPressed = false;
        activity.recordExpenseHistory();
    }
}
