/*
 * On a click, shows the autostart hint (a title string and a string about receiving transactions)
 * through SettingsActivity's static accessor, then opens the autostart settings screen.
 */
package net.solvaria.wallet;

import android.view.View;

class AutostartClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    AutostartClickListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public void onClick(View view) {
        SettingsActivity settingsActivity = this.activity;
        SettingsActivity.accessShowMessage(settingsActivity, settingsActivity.getString(R.string.xiaomiAutostart), this.activity.getString(R.string.forReceivingTransactions));
        this.activity.openAutoStartSettings();
    }
}
