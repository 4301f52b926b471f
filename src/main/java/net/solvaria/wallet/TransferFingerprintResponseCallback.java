/*
 * On any successful reply to the fingerprint transfer, hides progress and completes the transfer
 * without checking the reply text.
 */
package net.solvaria.wallet;

import com.android.volley.Response;

class TransferFingerprintResponseCallback implements Response.Listener<String> {

    final TransferFingerprintActivity activity;

    TransferFingerprintResponseCallback(TransferFingerprintActivity fingerprintActivity) {
        activity = fingerprintActivity;
    }

    @Override
    public void onResponse(String response) {
        activity.hideProgress();
        activity.completeSuccessfulTransfer();
    }

}
