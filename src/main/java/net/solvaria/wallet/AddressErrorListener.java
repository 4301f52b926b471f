package net.solvaria.wallet;

import c.a.a.s.a_2;
import c.a.a.x;

class AddressErrorListener implements a_2 {

	final AddressActivity activity;
	AddressErrorListener(AddressActivity act) {
		super();
		activity = act;
	}

	@Override
	public void a(x arg0) {
		activity.hideProgress();
	}

}
