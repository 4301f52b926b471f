package net.solvaria.wallet;

class CastValueDateResponseListener implements c.a.a.s.b_2<String> {
    final CastValuePaymentActivity activity;

    CastValueDateResponseListener(CastValuePaymentActivity castValuePaymentActivity) {
        this.activity = castValuePaymentActivity;
    }

    @Override
    public void a(String response) {
        // Take the 19 characters that follow the "lastTransactionDate:" marker.
        int start = response.indexOf("lastTransactionDate:") + 20;
        if (start >= 20 && response.length() >= start + 19) {
            this.activity.lastTransactionDate = response.substring(start, start + 19);
        }
        this.activity.finishWithFail();
    }
}
