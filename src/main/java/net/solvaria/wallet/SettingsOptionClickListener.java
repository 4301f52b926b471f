package net.solvaria.wallet;

import android.view.View;

class SettingsOptionClickListener implements View.OnClickListener {

    final SettingsActivity settingsActivity;

    SettingsOptionClickListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public void onClick(View view) {
        if (!settingsActivity.defaultPrefs.getBoolean("devicesSettingsPrefsName", false)) {
            settingsActivity.showRemoveDeviceDialog();
        } else {
            settingsActivity.openDevices();
        }
    }
}
