package net.solvaria.wallet;

import c.a.a.s.a_2;
import c.a.a.x;

class AnnouncementErrorListener implements a_2 {

	final AnnouncementActivity activity;
	AnnouncementErrorListener(AnnouncementActivity act) {
		super();
		activity = act;
	}

	@Override
	public void a(x arg) {
		activity.showToast(activity.getString(R.string.restartWallet), "");
		activity.openMain();
	}

}
