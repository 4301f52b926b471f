/*
 * Response listener that copies the last transaction date from a server reply into
 * CustomMusicPaymentActivity, then calls onPaymentFail in every case.
 */
package net.solvaria.wallet;

import com.android.volley.Response;

class CustomMusicTransactionDateListener implements Response.Listener<String> {

    private final CustomMusicPaymentActivity customMusicPaymentActivity;

    CustomMusicTransactionDateListener(final CustomMusicPaymentActivity customMusicPaymentActivity) {
        this.customMusicPaymentActivity = customMusicPaymentActivity;
    }

    @Override
    public void onResponse(String response) {
        if (response.contains("lastTransactionDate:")) {
            // The marker is 20 characters long, so the date is the 19 characters after it; a
            // marker at index 5 gives substring(25, 44).
            customMusicPaymentActivity.transactionDate = response.substring(response.indexOf("lastTransactionDate:") + 20, response.indexOf("lastTransactionDate:") + 20 + 19);
        }
        customMusicPaymentActivity.onPaymentFail();
    }
}
