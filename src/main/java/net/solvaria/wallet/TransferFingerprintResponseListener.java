/*
 * On success, ignores the reply and hides progress, then sets the transactions count, the same
 * steps as the error listener.
 */
package net.solvaria.wallet;

import com.android.volley.Response;

class TransferFingerprintResponseListener implements Response.Listener<String> {
    final TransferFingerprintActivity activity;

    TransferFingerprintResponseListener(TransferFingerprintActivity transferFingerprintActivity) {
        this.activity = transferFingerprintActivity;
    }

    @Override
    public void onResponse(String response) {
        this.activity.hideProgress();
        this.activity.setTransactionsCount();
    }
}
