/*
 * Reads the VIP payment reply by substring. A locked reply shows an error dialog and skips hiding
 * progress; otherwise an embedded last transaction date, if present, is stored before the record
 * flag is cleared and the VIP level updated.
 */
package net.solvaria.wallet;

import com.android.volley.Response;

class VIPPaymentResponseCallback implements Response.Listener<String> {

    final VIPPaymentActivity activity;

    VIPPaymentResponseCallback(VIPPaymentActivity vipActivity) {
        activity = vipActivity;
    }

    @Override
    public void onResponse(String response) {
        if (response.contains("Transaction is locked")) {
            activity.showErrorDialog(activity.getString(R.string.transactionIsLockedForPurchase));
        } else {
            if (response.contains("lastTransactionDate:")) {
                // The 20-character marker is skipped and the next 19 characters taken; fewer than
                // 19 after it throws StringIndexOutOfBoundsException.
                activity.lastTransactionDate = response.substring(response.indexOf("lastTransactionDate:") + 20, response.indexOf("lastTransactionDate:") + 20 + 19);
                activity.clearRecordFlag();
                activity.updateVipLevel();
            }
            activity.hideProgress();
        }
    }

}
