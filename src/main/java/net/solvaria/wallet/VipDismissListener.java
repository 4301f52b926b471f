/*
 * Closes the dialog and then sends the VIP screen back to sign-in, whichever button was pressed.
 */
package net.solvaria.wallet;

import android.content.DialogInterface;

class VipDismissListener implements DialogInterface.OnClickListener {
    final VIPActivity activity;

    VipDismissListener(VIPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.goToSignIn();
    }
}
