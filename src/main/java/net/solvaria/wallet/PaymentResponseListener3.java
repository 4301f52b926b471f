/*
 * Success callback that looks for marker phrases in the response text and then shows an alert,
 * stores the last transaction date, or fetches that date again.
 */
package net.solvaria.wallet;

import com.android.volley.Response;

class PaymentResponseListener3 implements Response.Listener<String> {
    final PaymentActivity activity;

    PaymentResponseListener3(PaymentActivity paymentActivity) {
        activity = paymentActivity;
    }

    @Override
    public void onResponse(String lastTransactionDate) {
        // The checks run in order, so a response containing "Transaction is locked" gets that
        // alert even when it also reports a signature result.
        if (lastTransactionDate.contains("Transaction is locked")) {
            activity.showGenericAlert(activity.getString(R.string.transactionIsLockedForAddValue));
        } else if (lastTransactionDate.contains("Signature is verified")) {
            // The marker is 20 characters long, so index points just past its first occurrence,
            // and endIndex is 19 characters past the last one; a marker at position 30 gives 50
            // and 69. The text must hold at least 19 characters after the marker.
            int index = lastTransactionDate.indexOf("lastTransactionDate:") + 20;
            int endIndex = lastTransactionDate.lastIndexOf("lastTransactionDate:") + 20 + 19;
            activity.lastTransactionDate = lastTransactionDate.substring(index, endIndex);
            activity.clearRecordPrefs();
            activity.setTransactionsIncomeHistory();
        } else if (lastTransactionDate.contains("Signature is unverified") || lastTransactionDate.contains("Signature is error")) {
            activity.showGenericAlert(activity.getString(R.string.verifySignatureFail));
        } else {
            activity.fetchLastTransactionDate();
        }
    }
}
