package net.solvaria.wallet;

import c.a.a.s.b_2;

class RedPocketResponseListener2 implements b_2<String> {

	final RedPocketActivity activity;
	RedPocketResponseListener2(RedPocketActivity act) {
		super();
		activity = act;
	}

	@Override
	public void a(String arg0) {
		activity.hideProgress();
			activity.recordTransaction();
	}
}
