/*
 * Handles the transfer confirmation dialog. On Yes, every button is disabled before the lookup
 * starts, so the user cannot trigger a second transfer. On No, nothing happens.
 */
package net.solvaria.wallet;

import android.content.DialogInterface;

class TransferConfirmDialogListener implements DialogInterface.OnClickListener {
	final TransferActivity activity;

	TransferConfirmDialogListener(TransferActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case DialogInterface.BUTTON_POSITIVE:
			//Yes button clicked
			activity.disableAllButtons();
			activity.fetchValueByUsername();
			break;

		case DialogInterface.BUTTON_NEGATIVE:
			//No button clicked
			break;
		}
	}
}
