package net.solvaria.wallet;

import c.a.a.s.a_2;
import c.a.a.x;

class DonationErrorListener4 implements a_2 {
	
	final DonationActivity activity;
	DonationErrorListener4(DonationActivity act) {
		super();
		activity = act;
	}

	@Override
	public void a(x arg0) {
		activity.goToSuccessDonation();
	}
}
