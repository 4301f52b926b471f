/*
 * On a successful reply it ignores the body, hides the progress indicator and calls
 * setMissionCount, the same steps taken on error.
 */
package net.solvaria.wallet;

import com.android.volley.Response;

class TransferFingerprintResponseListener3 implements Response.Listener<String> {
    final TransferFingerprintActivity activity;

    TransferFingerprintResponseListener3(final TransferFingerprintActivity transferFingerprintActivity) {
        this.activity = transferFingerprintActivity;
    }

    @Override
    public void onResponse(final String s) {
        this.activity.hideProgress();
        this.activity.setMissionCount();
    }
}
