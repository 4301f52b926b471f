package net.solvaria.wallet;

import android.content.SharedPreferences;
import android.view.View;

class AddValueGooglePlayListener implements View.OnClickListener {
    final AddValueActivity activity;
    final SharedPreferences preferences;

    AddValueGooglePlayListener(AddValueActivity activityRef, SharedPreferences sharedPreferences) {
        activity = activityRef;
        preferences = sharedPreferences;
    }

    @Override
    public void onClick(View v) {
        // The flag defaults to false, so until it is stored as true the alert with
        // googlePlayStoreKey replaces the purchase.
        if(!preferences.getBoolean("GooglePlaySettingsOnboardingPrefsName", false)) {
            activity.showSecurityAlert(activity.getString(R.string.googlePlaySettingsAlert), AddValueActivity.twoHundredCharge);
        } else {
            activity.openTwoHundred();
        }
    }
}
