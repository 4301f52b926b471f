package net.solvaria.wallet;

import com.android.volley.Response;

/**
 * getLastTransactionDate.php reply after a failed VIP payment: keeps the 19-character date after
 * "lastTransactionDate:" and shows the failed result.
 */
class VIPPaymentResponseListener2 implements Response.Listener<String> {
    final VIPPaymentActivity activity;

    VIPPaymentResponseListener2(VIPPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        String searchString = "lastTransactionDate:";
        activity.lastTransactionDate = response.substring(
                response.indexOf(searchString) + searchString.length(),
                response.indexOf(searchString) + searchString.length() + 19);
        activity.handleFail();
    }
}
