package net.solvaria.wallet;

import com.android.volley.Response;

class CustomBackgroundPaymentCallback implements Response.Listener<String> {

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
    public void onResponse(String response) {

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
