package net.solvaria.wallet;

import com.android.volley.Response;

/**
 * deductValue.php reply: a locked account shows the security alert; a reply carrying
 * "lastTransactionDate:" and the 19-character date is a paid order; anything else opens the
 * complete screen with the failed result.
 */
class CheckoutResponseListener implements Response.Listener<String> {
    final CheckoutActivity activity;

    CheckoutResponseListener(CheckoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        if (response.contains("Transaction is locked")) {
            CheckoutActivity.callShowSecurityAlert(activity, activity.getString(R.string.transactionIsLockedForPay));
        } else if (response.contains("lastTransactionDate:")) {
            int index = response.indexOf("lastTransactionDate:") + 20;
            activity.date = response.substring(index, index + 19);
            CheckoutActivity.callOpenCompleteScreen(activity, true);
        } else {
            CheckoutActivity.callOpenCompleteScreen(activity, false);
        }
    }
}
