package net.solvaria.wallet;

import com.android.volley.Response;

class CustomBackgroundResponseListener implements Response.Listener<String> {
    final CustomBackgroundPaymentActivity activity;

    CustomBackgroundResponseListener(CustomBackgroundPaymentActivity activityRef) {
        activity = activityRef;
    }

    @Override
    public void onResponse(String response) {
        // Keeps the 19 characters that follow the 20-character marker "lastTransactionDate:".
        if (response.contains("lastTransactionDate:")) {
            activity.lastTransactionDate = response.substring(response.indexOf("lastTransactionDate:") + 20, response.indexOf("lastTransactionDate:") + 20 + 19);
        }
        activity.finishWithFailure();
    }
}
