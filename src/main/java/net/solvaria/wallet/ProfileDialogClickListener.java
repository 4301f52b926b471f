/*
 * On any button of the profile dialog, closes the dialog first and then marks the cast-value
 * mission complete.
 */
package net.solvaria.wallet;

import android.content.DialogInterface;

class ProfileDialogClickListener implements DialogInterface.OnClickListener {
	final ProfileActivity activity;

	ProfileDialogClickListener(ProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.markCastValueMissionComplete();
	}
}
