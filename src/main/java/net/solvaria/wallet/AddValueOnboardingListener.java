package net.solvaria.wallet;

import android.content.SharedPreferences;
import android.view.View;

class AddValueOnboardingListener implements View.OnClickListener {
    final AddValueActivity activity;
    final SharedPreferences preferences;

    AddValueOnboardingListener(AddValueActivity activityRef, SharedPreferences sharedPreferences) {
        activity = activityRef;
        preferences = sharedPreferences;
    }

    @Override
    public void onClick(View v) {
        // The flag defaults to false. Until it is stored as true, the alert with googlePlayAppKey
        // replaces openAddValueFlow.
        if(!preferences.getBoolean("GooglePlaySettingsOnboardingPrefsName", false)) {
            activity.showSecurityAlert(activity.getString(R.string.googlePlaySettingsAlert), AddValueActivity.threeHundredCharge);
        } else {
            activity.openThreeHundred();
        }
    }
}
