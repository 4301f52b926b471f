package net.solvaria.wallet;

import android.widget.CompoundButton;

class FingerprintSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final FingerprintSettingsActivity activity;

    FingerprintSwitchListener(FingerprintSettingsActivity activityRef) {
        activity = activityRef;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Turning the switch off goes through a warning first; turning it on applies at once.
        if (!isChecked) {
            activity.showSecurityWarning(activity.getString(R.string.changeFingerprintWarning), isChecked);
        } else {
            activity.setFingerprintEnabled(isChecked);
        }
    }
}
