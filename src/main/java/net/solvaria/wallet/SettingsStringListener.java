/*
 * Interprets a numeric response: 1 turns the cast-value setting on once, 0 falls back to
 * fetchCastValueByMission, and any other number does nothing.
 */
package net.solvaria.wallet;

import com.android.volley.Response;

class SettingsStringListener implements Response.Listener<String> {
    final SettingsActivity activity;

    SettingsStringListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public void onResponse(String str) {
        // A body that is not an integer makes parseInt throw NumberFormatException.
        if (Integer.parseInt(str) == 1) {
            // Skipped when the preference is already true, so a repeated response of 1 neither
            // saves nor syncs again.
            if (!this.activity.defaultPrefs.getBoolean("castValueSettingsPrefsName", false)) {
                this.activity.savePreference(true, this.activity.CASHVALUESETTINGS_PREFERENCES);
                this.activity.enableCastValueSetting();
                this.activity.syncSwitchStates();
            }
        } else if (Integer.parseInt(str) == 0) {
            this.activity.fetchCastValueByMission();
        }
    }
}
