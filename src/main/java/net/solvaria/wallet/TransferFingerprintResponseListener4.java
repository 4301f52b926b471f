package net.solvaria.wallet;

import com.android.volley.Response;

class TransferFingerprintResponseListener4 implements Response.Listener<String> {
    final TransferFingerprintActivity activity;

    TransferFingerprintResponseListener4(TransferFingerprintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {

        if(response.contains("Payee value exceeded limit")) {
            activity.showSecurityAlertWithDismiss(activity.getString(R.string.transferValueLimitExceeded));
        } else if(response.contains("Transaction is locked")) {
            activity.showSecurityAlertWithExit(activity.getString(R.string.transactionIsLockedForTransfer));
        } else {
            int indexOfLastTransactionDate = response.indexOf("lastTransactionDate:");
            if(indexOfLastTransactionDate >= 0 && response.length() >= indexOfLastTransactionDate + 20 + 19) {
                // The date follows the 20-character label and is 19 characters long
                activity.lastTransactionDate = response.substring(indexOfLastTransactionDate + 20, indexOfLastTransactionDate + 20 + 19);

                activity.setTransactions();
            }

        }

        activity.hideProgress();

    }

}
