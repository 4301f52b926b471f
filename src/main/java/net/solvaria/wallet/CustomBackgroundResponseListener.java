package net.solvaria.wallet;

class CustomBackgroundResponseListener implements c.a.a.s.b_2<String> {
    final CustomBackgroundPaymentActivity activity;

    CustomBackgroundResponseListener(CustomBackgroundPaymentActivity activityRef) {
        activity = activityRef;
    }

    @Override
    public void a(String response) {
        // Keeps the 19 characters that follow the 20-character marker "lastTransactionDate:".
        if (response.contains("lastTransactionDate:")) {
            activity.lastTransactionDate = response.substring(response.indexOf("lastTransactionDate:") + 20, response.indexOf("lastTransactionDate:") + 20 + 19);
        }
        activity.finishWithFailure();
    }
}
