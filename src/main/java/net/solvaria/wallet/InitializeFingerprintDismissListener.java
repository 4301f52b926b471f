/*
 * Dialog button handler on the fingerprint set-up screen that dismisses the dialog and then sends
 * the user to sign-in, for any button.
 */
package net.solvaria.wallet;

import android.content.DialogInterface;

class InitializeFingerprintDismissListener implements DialogInterface.OnClickListener {

    final InitializeFingerprintActivity activity;

    InitializeFingerprintDismissListener(InitializeFingerprintActivity initializeActivity) {
        activity = initializeActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.goToSignIn();
    }

}
