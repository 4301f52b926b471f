/*
 * Switch listener for SettingsActivity. It stores the checked state as the string true or false in
 * userEmail, then calls updateSearchUsername, which sees the new value.
 */
package net.solvaria.wallet;

import android.widget.CompoundButton;

class SettingsCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsActivity activity;

    SettingsCheckedListener(SettingsActivity settingsActivity) {
        activity = settingsActivity;
    }

    @Override
    public void onCheckedChanged(
            final CompoundButton compoundButton,
            final boolean isChecked) {
        activity.userEmail = (isChecked ? "true" : "false");
        activity.updateSearchUsername();
    }
}
