package net.solvaria.wallet;

class CastValueErrorListener implements c.a.a.s.a_2 {
    final CastValuePaymentActivity activity;

    CastValueErrorListener(CastValuePaymentActivity castValuePaymentActivity) {
        this.activity = castValuePaymentActivity;
    }

    @Override
    public void a(c.a.a.x error) {
        this.activity.lastTransactionDate = "";
        this.activity.finishWithFail();
    }
}
