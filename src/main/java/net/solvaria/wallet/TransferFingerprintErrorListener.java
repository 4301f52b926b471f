/*
 * Handles a failed request exactly like the success listener: it hides progress, then sets the
 * transactions count, so the count updates either way.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class TransferFingerprintErrorListener implements Response.ErrorListener {
    final TransferFingerprintActivity activity;

    TransferFingerprintErrorListener(TransferFingerprintActivity transferFingerprintActivity) {
        this.activity = transferFingerprintActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.activity.hideProgress();
        this.activity.setTransactionsCount();
    }
}
