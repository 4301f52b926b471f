/*
 * Parses the server's reply to a pay request from PayActivity. Known error phrases lead to a
 * toast, an alert that keeps the screen open, or an exit alert. Otherwise the transaction date is
 * cut out of the reply and the activity goes on to request transactions.
 */
package net.solvaria.wallet;

import com.android.volley.Response;

class PayResponseListener implements Response.Listener<String> {
    final PayActivity activity;

    PayResponseListener(PayActivity payActivity) {
        this.activity = payActivity;
    }

    @Override
    public void onResponse(String response) {
        if (response.contains("Receiver value is null")) {
            activity.showToast(activity.getString(R.string.QRCodeInvalid),
                    "");
            activity.hideProgress();
            activity.goToInputPay();
        } else if (response.contains("Receiver value exceeded limit")) {
            activity.showKeepOpenAlert(activity.getString(R.string.payValueLimitExceeded));
        } else if (response.contains("Transaction is locked")) {
            activity.showExitAlert(activity.getString(R.string.transactionIsLockedForPay));
        } else {
            // The date follows the marker and is 19 characters long
            int markerIndex = response.indexOf("lastTransactionDate:");
            // 20 is the length of the marker. For a marker at index 5, the date spans 25 to 44, so
            // the reply must be at least 44 characters long; otherwise the spinner is simply
            // hidden.
            if (markerIndex < 0 || response.length() < markerIndex + 20 + 19) {
                activity.hideProgress();
                return;
            }
            activity.lastTransactionDate =
                    response.substring(
                            markerIndex + 20,
                            markerIndex + 20 + 19);
            activity.hideProgress();
            activity.requestSetTransactions();
        }
    }
}
