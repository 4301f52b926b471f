package net.solvaria.wallet;

import android.content.DialogInterface;

class HomeCameraDialogListener implements DialogInterface.OnClickListener {

	final HomeActivity activity;
	HomeCameraDialogListener(HomeActivity act) {
		super();
		activity = act;
	}

	@Override
	public void onClick(DialogInterface dialog, int button) {
		switch (button) {
		case DialogInterface.BUTTON_POSITIVE:
			activity.setPayOnboardingShown();
			dialog.dismiss();
			activity.openInputPay();
			break;
		case DialogInterface.BUTTON_NEGATIVE:
			dialog.dismiss();
			activity.openInputPay();
			break;
		}
	}
}
