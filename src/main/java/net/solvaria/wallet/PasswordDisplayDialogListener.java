/*
 * Dialog button handler: dismisses the dialog, then continues to sign-in when the activity was
 * opened from home and to fingerprint settings otherwise.
 */
package net.solvaria.wallet;

import android.content.DialogInterface;

class PasswordDisplayDialogListener implements DialogInterface.OnClickListener {

	final PasswordDisplayActivity activity;
    PasswordDisplayDialogListener(PasswordDisplayActivity act) {
        super();
        activity = act;
    }

	@Override
	public void onClick(DialogInterface dialog, int button) {
		dialog.dismiss();
		// A null fromActivity counts as not from home, so it also leads to fingerprint settings.
		if (activity.fromActivity==null||!activity.fromActivity.equals("home")) {
			activity.openFingerprintSettings();
		}else{
			activity.goToSignIn();
		}
	}
}
