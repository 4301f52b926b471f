package net.solvaria.wallet;

import c.a.a.s.b_2;

class DonationResponseListener3 implements b_2<String> {
	
	final DonationActivity activity;
	DonationResponseListener3(DonationActivity act) {
		super();
		activity = act;
	}

	@Override
	public void a(String arg0) {
		activity.goToSuccessDonation();
	}
}
