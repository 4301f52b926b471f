/*
 * Routes a tap either straight to the one hundred purchase or, while the onboarding flag is unset,
 * to a security alert first.
 */
package net.solvaria.wallet;

import android.content.SharedPreferences;
import android.view.View;

class AddValueOnboardingClickListener implements View.OnClickListener {
    final AddValueActivity activity;
    final SharedPreferences preferences;

    AddValueOnboardingClickListener(AddValueActivity addValueActivity, SharedPreferences sharedPreferences) {
        this.activity = addValueActivity;
        this.preferences = sharedPreferences;
    }

    @Override
    public void onClick(View v) {
        // The flag defaults to false, so a fresh install always gets the alert, which is passed
        // oneHundredCharge along with the alert text.
        if (this.preferences.getBoolean("GooglePlaySettingsOnboardingPrefsName", false)) {
            this.activity.openOneHundred();
        } else {
            this.activity.showSecurityAlert(this.activity.getString(R.string.googlePlaySettingsAlert), AddValueActivity.oneHundredCharge);
        }
    }
}
