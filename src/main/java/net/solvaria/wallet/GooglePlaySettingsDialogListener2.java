/*
 * Dialog button handler for GooglePlaySettingsActivity that closes the dialog and does nothing
 * else.
 */
package net.solvaria.wallet;

import android.content.DialogInterface;

class GooglePlaySettingsDialogListener2 implements DialogInterface.OnClickListener {
    final GooglePlaySettingsActivity activity;

    GooglePlaySettingsDialogListener2(GooglePlaySettingsActivity googlePlaySettingsActivity) {
        this.activity = googlePlaySettingsActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
