/*
 * Dialog button handler on the fingerprint settings screen. It dismisses the dialog and then calls
 * goToSignIn, whatever button index it receives.
 */
package net.solvaria.wallet;

import android.content.DialogInterface;

class FingerprintSettingsDialogListener2
    implements android.content.DialogInterface.OnClickListener
{

    final FingerprintSettingsActivity activity;

    FingerprintSettingsDialogListener2(FingerprintSettingsActivity fingerprintsettingsactivity)
    {
        super();
        activity = fingerprintsettingsactivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
        activity.goToSignIn();
    }
}
