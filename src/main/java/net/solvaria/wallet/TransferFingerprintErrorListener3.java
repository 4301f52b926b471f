/*
 * On a failed request from the fingerprint transfer screen, it hides the progress indicator and
 * then calls setMissionCount. These are the same two steps the response listener runs, so the
 * screen moves on either way.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class TransferFingerprintErrorListener3 implements Response.ErrorListener {
    final TransferFingerprintActivity activity;

    TransferFingerprintErrorListener3(final TransferFingerprintActivity transferFingerprintActivity) {
        this.activity = transferFingerprintActivity;
    }

    @Override
    public void onErrorResponse(final VolleyError volleyError) {
        this.activity.hideProgress();
        this.activity.setMissionCount();
    }
}
