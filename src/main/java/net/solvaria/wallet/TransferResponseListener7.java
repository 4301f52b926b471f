package net.solvaria.wallet;

import c.a.a.s.b_2;

class TransferResponseListener7 implements b_2<String> {
	
	final TransferActivity activity;
	TransferResponseListener7(TransferActivity act) {
		super();
		activity = act;
	}

	@Override
	public void a(String response) {
		activity.hideProgress();
		activity.setStat();
	}
}
