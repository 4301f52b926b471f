/*
 * Routes a dialog's button press to the held VIPPaymentActivity, calling getFingerprint on the
 * positive button and openOpenActivity on the negative one.
 */
package net.solvaria.wallet;

import android.content.DialogInterface;

class VipPaymentDialogListener implements DialogInterface.OnClickListener {
	final VIPPaymentActivity activity;

	VipPaymentDialogListener(VIPPaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Any other value of which, such as the neutral button, matches no case and leaves the
		// activity untouched.
		switch (which){
		case DialogInterface.BUTTON_POSITIVE:
			//Yes button clicked
			activity.getFingerprint();
			break;

		case DialogInterface.BUTTON_NEGATIVE:
			//No button clicked
			activity.openOpenActivity();
			break;
		}
	}
}
