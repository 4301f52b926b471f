/*
 * On a failed fingerprint-settings request, only hides the progress indicator and leaves the
 * screen as it was, without showing the error.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class FingerprintSettingsErrorListener2 implements Response.ErrorListener {

    final FingerprintSettingsActivity activity;

    FingerprintSettingsErrorListener2(FingerprintSettingsActivity settingsActivity) {
        activity = settingsActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.hideProgress();
    }

}
