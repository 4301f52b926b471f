/*
 * Handles a tap on the 3000 add-value option: unless an onboarding flag in the given preferences
 * is set, it shows a security alert first, and otherwise it opens that charge directly.
 */
package net.solvaria.wallet;

import android.content.SharedPreferences;
import android.view.View;

class AddValueOnboardingClickListener3 implements View.OnClickListener {

    final AddValueActivity activity;
    final SharedPreferences preferences;

    AddValueOnboardingClickListener3(AddValueActivity addValueActivity, SharedPreferences sharedPreferences) {
        activity = addValueActivity;
        preferences = sharedPreferences;
    }

    @Override
    public void onClick(View view) {
        // The flag defaults to false, so a missing key also leads to the alert.
        if (!preferences.getBoolean("GooglePlaySettingsOnboardingPrefsName", false)) {
            activity.showSecurityAlert(
                    activity.getString(R.string.googlePlaySettingsAlert),
                    AddValueActivity.threeThousandCharge);
        } else {
            activity.openThreeThousand();
        }
    }

}
