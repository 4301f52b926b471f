/*
 * Dialog button handler for SecurityActivity that first dismisses the dialog and then opens the
 * lock screen, whichever button was pressed.
 */
package net.solvaria.wallet;

import android.content.DialogInterface;

class SecurityDismissListener implements DialogInterface.OnClickListener {
    final SecurityActivity activity;

    SecurityDismissListener(SecurityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.openLockScreen();
    }
}
