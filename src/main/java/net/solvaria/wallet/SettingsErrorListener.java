/*
 * Volley error callback for the settings screen that only hides the progress indicator. The error
 * is ignored and nothing is shown to the user.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SettingsErrorListener implements Response.ErrorListener {

    final SettingsActivity settingsActivity;

    SettingsErrorListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        settingsActivity.hideProgress();
    }
}
