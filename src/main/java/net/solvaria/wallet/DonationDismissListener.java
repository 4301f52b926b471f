/*
 * Dialog button handler that only dismisses the dialog, for any button, without calling back into
 * DonationActivity.
 */
package net.solvaria.wallet;

import android.content.DialogInterface;

class DonationDismissListener implements DialogInterface.OnClickListener {

    final DonationActivity activity;

    DonationDismissListener(DonationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
