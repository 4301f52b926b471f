package net.solvaria.wallet;

class CastValueDateResponseListener implements c.a.a.s.b_2<String> {
    final CastValuePaymentActivity activity;

    CastValueDateResponseListener(CastValuePaymentActivity castValuePaymentActivity) {
        this.activity = castValuePaymentActivity;
    }

    @Override
    public void a(String response) {
        // Take the 19 characters that follow the "lastTransactionDate:" marker.
        this.activity.lastTransactionDate = response.substring(response.indexOf("lastTransactionDate:") + 20, (response.indexOf("lastTransactionDate:") + 20) + 19);
        this.activity.finishWithFail();
    }
}
