package net.solvaria.wallet;

import com.android.volley.Response;

class SettingsMusicResponseHandler implements Response.Listener<String> {

    final SettingsActivity settingsActivity;

    SettingsMusicResponseHandler(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public void onResponse(String response) {
        if (Integer.parseInt(response) == 1) {
            if (!settingsActivity.defaultPrefs.getBoolean(
                    "customMusicSettingsPrefsName", false)) {
                settingsActivity.updateSetting(true, settingsActivity.musicKey);
                settingsActivity.enableCustomMusicSetting();
                settingsActivity.syncSwitchStates();
            }
        } else if (Integer.parseInt(response) == 0) {
            settingsActivity.musicToggle.setEnabled(false);
        }
    }
}
