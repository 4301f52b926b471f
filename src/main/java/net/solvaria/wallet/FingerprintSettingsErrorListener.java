/*
 * Error listener with an empty handler. A failed request leaves the fingerprint settings screen
 * unchanged and reports nothing to the user.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class FingerprintSettingsErrorListener implements Response.ErrorListener {
    final FingerprintSettingsActivity activity;

    FingerprintSettingsErrorListener(FingerprintSettingsActivity fingerprintSettingsActivity) {
        this.activity = fingerprintSettingsActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
