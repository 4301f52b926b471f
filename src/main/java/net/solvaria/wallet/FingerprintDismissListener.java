package net.solvaria.wallet;

import android.content.DialogInterface;

/**
 * Any button only closes the dialog and leaves the fingerprint setting unchanged.
 */
class FingerprintDismissListener implements DialogInterface.OnClickListener {

    final FingerprintSettingsActivity activity;

    FingerprintDismissListener(FingerprintSettingsActivity activityRef) {
        activity = activityRef;
    }

    /**
     * Dismiss the dialog
     * @param dialog the dialog being used
     * @param which the response to the dialog
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
