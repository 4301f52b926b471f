/*
 * Calls openPlayStore on the activity, then dismisses the dialog.
 */
package net.solvaria.wallet;

import android.content.DialogInterface;

/**
 *
 * run the settings action and close the dialog
 *
 */

class GooglePlaySettingsDialogListener implements DialogInterface.OnClickListener {

    final GooglePlaySettingsActivity activity;

    GooglePlaySettingsDialogListener(GooglePlaySettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, int which) {
        activity.openPlayStore();
        dialog.dismiss();
    }
}
