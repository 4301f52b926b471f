package net.solvaria.wallet;

class CustomMusicResultHandler implements c.a.a.s.b_2<String> {

    final CustomMusicPaymentActivity customMusicActivity;

    CustomMusicResultHandler(CustomMusicPaymentActivity customMusicActivity) {
        this.customMusicActivity = customMusicActivity;
    }

    @Override
    public void a(String response) {
        if (response.contains("Transaction is locked")) {
            customMusicActivity.showSecurityAlertOk(
                    customMusicActivity.getString(R.string.transactionIsLockedForPurchase));
        } else {
            if (response.contains("lastTransactionDate:")) {
                customMusicActivity.transactionDate = response.substring(
                        response.indexOf("lastTransactionDate:") + 20,
                        response.indexOf("lastTransactionDate:") + 20 + 19);
                customMusicActivity.clearRecordPrefs();
                customMusicActivity.saveExpenseHistory();
            }
            customMusicActivity.hideProgress();
        }
    }
}
