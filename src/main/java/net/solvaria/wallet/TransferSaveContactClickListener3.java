/*
 * Handles a click on saved-contact slot 13. The name stored for that slot is loaded from
 * UsernamePrefs. If it is empty or still the placeholder, the user is told to save a contact
 * first; otherwise contact permission is requested.
 */
package net.solvaria.wallet;

import android.view.View;

class TransferSaveContactClickListener3 implements View.OnClickListener {
	final TransferActivity activity;

	TransferSaveContactClickListener3(TransferActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Both fields are set before the check, so they refer to slot 13 whichever branch runs.
		activity.saveButtonIndex = "13";
		activity.savedContactName = activity.loadPref("SAVE_CONTACT_BUTTON_13", "UsernamePrefs");
		if (activity.savedContactName.isEmpty() || activity.savedContactName.equals(activity.getString(R.string.saveContact))) {
			activity.showMessage(activity.getString(R.string.saveContactFirst));
		} else {
			activity.requestContactPermission();
		}
	}
}
