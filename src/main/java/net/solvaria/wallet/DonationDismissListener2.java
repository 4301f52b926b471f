/*
 * Closes the dialog and then sends the donation screen back to sign-in, whichever button was
 * pressed.
 */
package net.solvaria.wallet;

import android.content.DialogInterface;

class DonationDismissListener2 implements DialogInterface.OnClickListener {
    final DonationActivity activity;

    DonationDismissListener2(DonationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.goToSignIn();
    }
}
