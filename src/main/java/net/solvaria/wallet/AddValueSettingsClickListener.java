/*
 * Handles a tap on the settings add-value option. Until the same onboarding flag is true, it shows
 * the security alert with the fiveHundredCharge value. Once the flag is true, it calls
 * openFiveHundred instead.
 */
package net.solvaria.wallet;

import android.content.SharedPreferences;
import android.view.View;

class AddValueSettingsClickListener
    implements android.view.View.OnClickListener
{

    final AddValueActivity activity;
    final SharedPreferences preferences;

    AddValueSettingsClickListener(AddValueActivity addvalueactivity, SharedPreferences sharedpreferences)
    {
        super();
        activity = addvalueactivity;
        preferences = sharedpreferences;
    }

    @Override
    public void onClick(View view)
    {
        // A missing key reads as false, and this listener never sets the flag, so the alert keeps
        // showing until some other code stores true.
        if (!preferences.getBoolean("GooglePlaySettingsOnboardingPrefsName", false))
        {
            AddValueActivity addvalueactivity = activity;
            addvalueactivity.showSecurityAlert(addvalueactivity.getString(R.string.googlePlaySettingsAlert), AddValueActivity.fiveHundredCharge);
            return;
        } else
        {
            activity.openFiveHundred();
            return;
        }
    }
}
