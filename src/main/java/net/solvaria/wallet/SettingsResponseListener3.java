/*
 * Volley error callback that falls back to fetchCastValueByMission, the same path
 * SettingsStringListener takes on a "0" response.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SettingsResponseListener3 implements Response.ErrorListener {
    final SettingsActivity activity;

    SettingsResponseListener3(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        this.activity.fetchCastValueByMission();
    }
}
