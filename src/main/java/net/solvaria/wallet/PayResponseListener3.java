/*
 * Handles a payment reply. A "Data too long" reply shows a retry alert about full receiver
 * transactions; any other reply hides progress. In both cases the income history is requested
 * again.
 */
package net.solvaria.wallet;

import com.android.volley.Response;

class PayResponseListener3 implements Response.Listener<String> {

    final PayActivity payActivity;

    PayResponseListener3(PayActivity payActivity) {
        this.payActivity = payActivity;
    }

    @Override
    public void onResponse(String response) {
        if (response.contains("Data too long")) {
            payActivity.showRetryAlert(payActivity.getString(R.string.receiverTransactionsFull));
        } else {
            payActivity.hideProgress();
        }

        payActivity.requestIncomeHistory();
    }
}
