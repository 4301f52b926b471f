/*
 * Routes the settings dialog's buttons. Positive (-1) dismisses and opens devices. Negative (-2)
 * dismisses and continues past the switch to openHowToUseDevices. Any other index, such as
 * neutral, returns without dismissing.
 */
package net.solvaria.wallet;

import android.content.DialogInterface;

class SettingsDialogListener
    implements android.content.DialogInterface.OnClickListener
{

    final SettingsActivity activity;

    SettingsDialogListener(SettingsActivity settingsactivity)
    {
        super();
        activity = settingsactivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        switch (i)
        {
        default:
            return;

        case -1: 
            dialoginterface.dismiss();
            activity.openDevices();
            return;

        case -2: 
            dialoginterface.dismiss();
            // break rather than return is what lets the negative button reach openHowToUseDevices.
            break;
        }
        activity.openHowToUseDevices();
    }
}
