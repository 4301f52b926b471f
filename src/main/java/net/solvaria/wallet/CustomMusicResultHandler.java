package net.solvaria.wallet;

import com.android.volley.Response;

class CustomMusicResultHandler implements Response.Listener<String> {

    final CustomMusicPaymentActivity customMusicActivity;

    CustomMusicResultHandler(CustomMusicPaymentActivity customMusicActivity) {
        this.customMusicActivity = customMusicActivity;
    }

    @Override
    public void onResponse(String response) {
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
