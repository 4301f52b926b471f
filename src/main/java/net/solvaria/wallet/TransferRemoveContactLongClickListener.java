/*
 * On a long press of saved-contact slot 14, asks whether to remove that contact. This happens only
 * when the button no longer shows the saveContact placeholder, so it only runs when a contact is
 * stored.
 */
package net.solvaria.wallet;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;

class TransferRemoveContactLongClickListener implements View.OnLongClickListener {
	final TransferActivity activity;

	TransferRemoveContactLongClickListener(TransferActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View v) {
		if (!activity.saveContactButton14.getText().toString().equals(activity.getString(R.string.saveContact))) {
			// Get instance of Vibrator from current Context
			Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);

			// Vibrate for 500 milliseconds if the device can vibrate
			if (vibrator != null) vibrator.vibrate(500);
			// The slot is recorded before the dialog opens, so whatever handles the dialog's
			// answer knows which slot to clear.
			activity.setSelectedButton("14");
			activity.showDeleteContactDialog(activity.getString(R.string.removeContact) + activity.loadPref("SAVE_CONTACT_BUTTON_14", "UsernamePrefs") + activity.getString(R.string.questionMark));
		}
		// Returning true consumes the long press even when nothing is saved, so no normal click
		// follows it.
		return true;
	}
}
