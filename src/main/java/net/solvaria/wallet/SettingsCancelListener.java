/*
 * Dialog button handler on the settings screen. It dismisses the dialog and then opens sign-in
 * through openSignIn, whatever button index it receives.
 */
package net.solvaria.wallet;

import android.content.DialogInterface;

class SettingsCancelListener
    implements android.content.DialogInterface.OnClickListener
{

    final SettingsActivity activity;

    SettingsCancelListener(SettingsActivity settingsactivity)
    {
        super();
        activity = settingsactivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
        activity.openSignIn();
    }
}
