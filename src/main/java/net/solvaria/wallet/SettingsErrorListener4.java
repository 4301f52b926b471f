/*
 * Volley error callback for SettingsActivity that does nothing, so a failed request shows no
 * message and changes nothing on screen.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SettingsErrorListener4 implements Response.ErrorListener {
    final SettingsActivity activity;

    SettingsErrorListener4(SettingsActivity settingsActivity) {
        activity = settingsActivity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
    }
}
