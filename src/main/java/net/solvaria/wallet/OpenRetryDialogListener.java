/*
 * Dialog button handler that dismisses the dialog and then calls goToSignIn on the activity, so
 * this choice leads back to sign-in.
 */
package net.solvaria.wallet;

import android.content.DialogInterface;

class OpenRetryDialogListener implements DialogInterface.OnClickListener {
    final OpenActivity activity;

    OpenRetryDialogListener(final OpenActivity openActivity) {
        this.activity = openActivity;
    }

    public void onClick(final DialogInterface dialogInterface, final int n) {
        dialogInterface.dismiss();
        this.activity.goToSignIn();
    }
}
