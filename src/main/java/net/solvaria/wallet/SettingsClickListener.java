/*
 * Tap handler that sends every click on its view to the settings screen's password check,
 * openCheckPassword.
 */
package net.solvaria.wallet;

import android.view.View;

class SettingsClickListener implements View.OnClickListener {

    final SettingsActivity settingsActivity;

    SettingsClickListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;

    }

    @Override
    public void onClick(View v) {

        settingsActivity.openCheckPassword();

    }

}
