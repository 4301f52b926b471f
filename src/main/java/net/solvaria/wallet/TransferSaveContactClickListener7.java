/*
 * Handler for the first saved-contact button: marks slot 1 as active and loads its stored name
 * from UsernamePrefs.
 */
package net.solvaria.wallet;

import android.view.View;

class TransferSaveContactClickListener7 implements View.OnClickListener{
	
	final TransferActivity activity;
	TransferSaveContactClickListener7(TransferActivity act) {
		super();
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.saveButtonIndex = "1";
		activity.savedContactName = activity.loadPref("SAVE_CONTACT_BUTTON_1","UsernamePrefs");
		// An empty name or the default saveContact label means the slot holds no contact yet, so
		// the user is told to save one first.
		if (!activity.savedContactName.isEmpty()
				&&!activity.savedContactName.equals(activity.getString(R.string.saveContact))) {
			activity.requestContactPermission();
		} else {
			activity.showMessage(activity.getString(R.string.saveContactFirst));
		}
	}
}
