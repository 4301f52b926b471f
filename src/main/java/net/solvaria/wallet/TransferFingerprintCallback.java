/*
 * Ignores the response body; any successful reply hides progress and then refreshes the
 * transaction expense history on the fingerprint activity.
 */
package net.solvaria.wallet;

import com.android.volley.Response;

class TransferFingerprintCallback implements Response.Listener<String> {
    final TransferFingerprintActivity activity;

    TransferFingerprintCallback(TransferFingerprintActivity fingerprintActivity){activity = fingerprintActivity;}

    @Override
    public void onResponse(String response) {
        activity.hideProgress();
        activity.setTransactionsExpenseHistory();

    }

}
