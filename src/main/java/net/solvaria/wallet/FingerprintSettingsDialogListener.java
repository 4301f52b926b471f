package net.solvaria.wallet;

import android.content.DialogInterface;

class FingerprintSettingsDialogListener implements DialogInterface.OnClickListener {

    final FingerprintSettingsActivity activity;

    FingerprintSettingsDialogListener(FingerprintSettingsActivity activityRef) {
        activity = activityRef;
    }

    /**
     * Dismiss the dialog and go on to password verification
     * @param dialog the dialog being used
     * @param which the response to the dialog
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is not checked, so every button dismisses and continues to password verification.
        dialog.dismiss();
        activity.goToVerifyPassword();
    }
}
