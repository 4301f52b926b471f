package net.solvaria.wallet;

import c.a.a.s.a_2;
import c.a.a.x;

class CastValuePaymentErrorListener3 implements a_2 {
	final CastValuePaymentActivity activity;
	CastValuePaymentErrorListener3(CastValuePaymentActivity act) {
		super();
		activity = act;
	}

	@Override
	public void a(x arg0) {
		activity.hideProgress();
		activity.requestLastTransactionDate();
	}
}
