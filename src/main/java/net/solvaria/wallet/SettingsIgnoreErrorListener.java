/*
 * Error listener with an empty body. Request failures leave the settings screen, including
 * castValueToggle, as it was.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SettingsIgnoreErrorListener implements Response.ErrorListener {
    final SettingsActivity activity;

    SettingsIgnoreErrorListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
