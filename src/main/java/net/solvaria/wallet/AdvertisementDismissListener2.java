/*
 * Dialog button handler that only dismisses the dialog. It does not look at the button index and
 * leaves the advertisement screen where it was.
 */
package net.solvaria.wallet;

import android.content.DialogInterface;

class AdvertisementDismissListener2
    implements android.content.DialogInterface.OnClickListener
{

    final AdvertisementActivity activity;

    AdvertisementDismissListener2(AdvertisementActivity advertisementactivity)
    {
        super();
        activity = advertisementactivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
    }
}
