package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A failed fingerprint update only hides the progress; the stored setting stays as it was.
 */
class FingerprintUpdateErrorListener implements Response.ErrorListener {
    final FingerprintSettingsActivity activity;

    FingerprintUpdateErrorListener(FingerprintSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.hideProgress();
    }
}
