package net.solvaria.wallet;

import android.content.DialogInterface;

/**
 * Closes the dialog first, then tells HomeActivity that the alert is gone.
 */
class HomeSecurityAlertListener implements DialogInterface.OnClickListener {
    final HomeActivity activity;

    HomeSecurityAlertListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.openSignIn();
    }
}
