/*
 * Dialog button handler that first dismisses the dialog and then sends the user to sign-in through
 * the activity's openSignIn. It ignores the button index, so every button it is attached to
 * behaves the same.
 */
package net.solvaria.wallet;

import android.content.DialogInterface;

class AdvertisementDialogListener
    implements android.content.DialogInterface.OnClickListener
{

    final AdvertisementActivity activity;

    AdvertisementDialogListener(AdvertisementActivity advertisementactivity)
    {
        super();
        activity = advertisementactivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
        activity.openSignIn();
    }
}
