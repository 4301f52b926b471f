package net.solvaria.wallet;

import com.android.volley.Response;

class TransferResponseListener4 implements Response.Listener<String> {
    final TransferActivity activity;

    TransferResponseListener4(TransferActivity activityRef) {
        activity = activityRef;
    }

    @Override
    public void onResponse(String response) {
        // Replies are matched by substring. The limit message is checked before the lock message.
        if(response.contains("Payee value exceeded limit")) {
            activity.showSecurityAlertCancel(activity.getString(R.string.transferValueLimitExceeded));
        }
        else if(response.contains("Transaction is locked")) {
            activity.showSecurityAlertOk(activity.getString(R.string.transactionIsLockedForTransfer));
        } else {
            // Skips the 20-character "lastTransactionDate:" marker and keeps the next 19
            // characters, e.g. a marker at 5 gives [25, 44).
            int markerIndex = response.indexOf("lastTransactionDate:");
            if(markerIndex >= 0 && response.length() >= markerIndex + 20 + 19) {
                activity.lastTransactionDate = response.substring(markerIndex + 20, markerIndex + 20 + 19);
                activity.setTransactions();
            }
        }
        // Runs after every branch.
        activity.hideProgress();
    }
}
