/*
 * Dialog button handler that only dismisses the dialog. The stored activity reference is not used
 * in onClick, so nothing else happens.
 */
package net.solvaria.wallet;

import android.content.DialogInterface;

class OpenDismissDialogListener implements DialogInterface.OnClickListener {
    final OpenActivity activity;

    OpenDismissDialogListener(final OpenActivity openActivity) {
        this.activity = openActivity;
    }

    public void onClick(final DialogInterface dialogInterface, final int n) {
        dialogInterface.dismiss();
    }
}
