package net.solvaria.wallet;

import com.android.volley.Response;

class TransferFingerprintDateListener implements Response.Listener<String> {

    final TransferFingerprintActivity activity;

    TransferFingerprintDateListener(TransferFingerprintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        // The transfer failed: keep the 19 characters after the "lastTransactionDate:" label and
        // show the failure.
        int indexOfDate = response.indexOf("lastTransactionDate:");
        if (indexOfDate >= 0) {
            activity.lastTransactionDate = response.substring(indexOfDate + 20, indexOfDate + 20 + 19);
        }
        activity.completeFailedTransfer();
    }
}
