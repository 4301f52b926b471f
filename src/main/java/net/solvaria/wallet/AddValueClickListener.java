/*
 * Handles a tap on an add-value option. Until the onboarding flag in the given preferences is
 * true, it shows the activity's security alert with the fourHundredCharge value. Once the flag is
 * true, it calls openFourHundred instead.
 */
package net.solvaria.wallet;

import android.content.SharedPreferences;
import android.view.View;

class AddValueClickListener
    implements android.view.View.OnClickListener
{

    final AddValueActivity activity;
    final SharedPreferences preferences;

    AddValueClickListener(AddValueActivity addvalueactivity, SharedPreferences sharedpreferences)
    {
        super();
        activity = addvalueactivity;
        preferences = sharedpreferences;
    }

    @Override
    public void onClick(View view)
    {
        // A missing key reads as false, so the alert always comes first until something else
        // stores the flag. This class only reads it and never writes it.
        if (!preferences.getBoolean("GooglePlaySettingsOnboardingPrefsName", false))
        {
            AddValueActivity addvalueactivity = activity;
            addvalueactivity.showSecurityAlert(addvalueactivity.getString(R.string.googlePlaySettingsAlert), AddValueActivity.fourHundredCharge);
            return;
        } else
        {
            activity.openFourHundred();
            return;
        }
    }
}
