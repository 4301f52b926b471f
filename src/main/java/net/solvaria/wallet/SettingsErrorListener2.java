/*
 * Error listener for SettingsActivity requests that does nothing, so a failed request leaves the
 * screen as it was and the user sees no message.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SettingsErrorListener2 implements Response.ErrorListener {

    final SettingsActivity settingsActivity;

    SettingsErrorListener2(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Errors are ignored.
    }
}
