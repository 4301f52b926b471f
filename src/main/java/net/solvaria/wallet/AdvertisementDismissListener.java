/*
 * Dialog button handler that closes the dialog it belongs to, whatever button was pressed; the
 * AdvertisementActivity it is given is stored but never read here.
 */
package net.solvaria.wallet;

import android.content.DialogInterface;

class AdvertisementDismissListener implements DialogInterface.OnClickListener
{
    final AdvertisementActivity activity;

    AdvertisementDismissListener(AdvertisementActivity activity) { this.activity = activity; }

    /**
     * Handle when the user has clicked on an item in the dialog.
     * @param dialog The dialog that received the click.
     * @param which The button that was clicked.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismiss the dialog.
        dialog.dismiss();
    }
}
