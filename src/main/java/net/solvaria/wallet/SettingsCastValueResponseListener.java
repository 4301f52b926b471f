/*
 * Reads the reply as an integer flag for the cast value setting. 1 saves and enables the setting
 * once, and 0 disables the toggle.
 */
package net.solvaria.wallet;

import com.android.volley.Response;

class SettingsCastValueResponseListener implements Response.Listener<String> {
    final SettingsActivity activity;

    SettingsCastValueResponseListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public void onResponse(String response) {
        if (Integer.parseInt(response) == 1) {
            // Skipped when the saved flag is already true, so repeated replies of 1 save and sync
            // only the first time.
            if (!this.activity.defaultPrefs.getBoolean("castValueSettingsPrefsName", false)) {
                SettingsActivity.saveBoolean(this.activity, true, this.activity.castValueKey);
                this.activity.enableCastValueSetting();
                this.activity.syncSwitchStates();
            }
        } else if (Integer.parseInt(response) == 0) {
            this.activity.castValueToggle.setEnabled(false);
        }
    }
}
