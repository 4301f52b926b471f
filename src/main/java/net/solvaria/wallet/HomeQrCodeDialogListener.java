package net.solvaria.wallet;

import android.content.DialogInterface;

class HomeQrCodeDialogListener implements DialogInterface.OnClickListener {

	final HomeActivity activity;
	HomeQrCodeDialogListener(HomeActivity act) {
		super();
		activity = act;
	}

	@Override
	public void onClick(DialogInterface dialog, int button) {
		switch (button) {
		case DialogInterface.BUTTON_POSITIVE:
			activity.setGreetingsOnboardingShown();
			dialog.dismiss();
			activity.openGreetings();
			break;
		case DialogInterface.BUTTON_NEGATIVE:
			dialog.dismiss();
			activity.openGreetings();
			break;
		}
	}
}
