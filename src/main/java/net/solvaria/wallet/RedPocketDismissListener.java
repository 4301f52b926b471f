/*
 * Dialog button handler that first closes the dialog and then sends the user from the red pocket
 * screen to sign-in.
 */
package net.solvaria.wallet;

import android.content.DialogInterface;

class RedPocketDismissListener implements DialogInterface.OnClickListener {
    final RedPocketActivity activity;

    RedPocketDismissListener(RedPocketActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.goToSignIn();
    }
}
