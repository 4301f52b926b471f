/*
 * Same flow as the first add-value option, for a different amount. While the onboarding flag in
 * the preferences is not true, a tap shows the security alert with
 * AddValueActivity.twoThousandCharge; once it is true, the tap calls openTwoThousand.
 */
package net.solvaria.wallet;

import android.content.SharedPreferences;
import android.view.View;

class AddValueSecondClickListener implements View.OnClickListener {
    final AddValueActivity activity;
    final SharedPreferences googlePlaySettingsOnboardingPrefs;

    AddValueSecondClickListener(final AddValueActivity addValueActivity, final SharedPreferences googlePlaySettingsOnboardingPrefs) {
        this.activity = addValueActivity;
        this.googlePlaySettingsOnboardingPrefs = googlePlaySettingsOnboardingPrefs;
    }

    public void onClick(final View view) {
        if (!this.googlePlaySettingsOnboardingPrefs.getBoolean("GooglePlaySettingsOnboardingPrefsName", false)) {
            this.activity.showSecurityAlert(this.activity.getString(R.string.googlePlaySettingsAlert), AddValueActivity.twoThousandCharge);
            return;
        }
        this.activity.openTwoThousand();
    }
}
