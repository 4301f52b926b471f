package net.solvaria.wallet;

import c.a.a.s.a_2;
import c.a.a.x;

class HomeErrorListener12 implements a_2 {

	final HomeActivity activity;
	HomeErrorListener12(HomeActivity act) {
		super();
		activity = act;
	}

	@Override
	public void a(x arg0) {
		activity.openSignIn();
	}

}
