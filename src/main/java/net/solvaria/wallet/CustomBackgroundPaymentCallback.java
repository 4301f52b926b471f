package net.solvaria.wallet;

import c.a.a.s.b_2;

class CustomBackgroundPaymentCallback implements b_2<String> {

    final CustomBackgroundPaymentActivity activity;

    CustomBackgroundPaymentCallback(CustomBackgroundPaymentActivity activity){
        this.activity = activity;
    }

    /**
     * Called when a response is received.
     *
     * @param response Response from the API
     */
    @Override
    public void a(String response) {

        if(response.contains("Transaction is locked")){
            activity.showInfoAlert(activity.getString(R.string.transactionIsLockedForPurchase));
        }
        else {
            int dateIndex = response.indexOf("lastTransactionDate:");
            if (dateIndex < 0 || response.length() < dateIndex + 20 + 19) {
                activity.hideProgress();
                return;
            }
            activity.lastTransactionDate = response.substring(dateIndex + 20, dateIndex + 20 + 19);
            activity.clearRecordFlag();
            activity.postExpenseHistory();
            activity.hideProgress();
        }
    }
}
