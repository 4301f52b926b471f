/*
 * Dialog button handler that holds a Boolean chosen when it is built. On click it dismisses the
 * dialog and passes that same Boolean to setFingerprintEnabled, so one instance always applies the
 * same value.
 */
package net.solvaria.wallet;

import android.content.DialogInterface;

class FingerprintSettingsEnableListener
    implements android.content.DialogInterface.OnClickListener
{

    final FingerprintSettingsActivity activity;
    final Boolean enabled;

    FingerprintSettingsEnableListener(FingerprintSettingsActivity fingerprintsettingsactivity, Boolean boolean1)
    {
        super();
        activity = fingerprintsettingsactivity;
        enabled = boolean1;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
        activity.setFingerprintEnabled(enabled);
    }
}
