package net.solvaria.wallet;

import com.android.volley.Response;

/**
 * Reply of castValuePayment.php: a locked transaction shows the notice, otherwise the date after
 * "lastTransactionDate:" is kept and the expense history is posted.
 */
class CastValuePaymentSuccessResponseListener implements Response.Listener<String> {

    final CastValuePaymentActivity activity;

    CastValuePaymentSuccessResponseListener(CastValuePaymentActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {

        if(response.contains("Transaction is locked")){
            activity.showNoticeDialog(activity.getString(R.string.transactionIsLockedForPurchase));
        }
        else {
            int markerIndex = response.indexOf("lastTransactionDate:");
            if(markerIndex >= 0 && response.length() >= markerIndex + 20 + 19){
                activity.lastTransactionDate = response.substring(markerIndex + 20, markerIndex + 20 + 19);
                activity.clearRecordFlag();
                activity.requestExpenseHistory();
            }
            activity.hideProgress();
        }
    }
}
