/*
 * Handles a tap on one add-value option. When the onboarding flag in the given preferences is not
 * true, it shows a security alert with the googlePlaySettingsAlert text and
 * AddValueActivity.oneThousandCharge, and stops there; otherwise it calls openOneThousand.
 */
package net.solvaria.wallet;

import android.content.SharedPreferences;
import android.view.View;

class AddValueOnboardingClickListener2 implements View.OnClickListener {
    final AddValueActivity activity;
    final SharedPreferences googlePlaySettingsOnboardingPrefs;

    AddValueOnboardingClickListener2(final AddValueActivity addValueActivity, final SharedPreferences googlePlaySettingsOnboardingPrefs) {
        this.activity = addValueActivity;
        this.googlePlaySettingsOnboardingPrefs = googlePlaySettingsOnboardingPrefs;
    }

    @Override
    public void onClick(final View view) {
        // A missing key reads as false, so until the flag has been stored as true, every tap goes
        // to the alert.
        if (!this.googlePlaySettingsOnboardingPrefs.getBoolean("GooglePlaySettingsOnboardingPrefsName", false)) {
            this.activity.showSecurityAlert(this.activity.getString(R.string.googlePlaySettingsAlert), AddValueActivity.oneThousandCharge);
            return;
        }
        this.activity.openOneThousand();
    }
}
