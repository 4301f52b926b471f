package net.solvaria.wallet;

import c.a.a.s.a_2;
import c.a.a.x;

class CustomBackgroundPaymentErrorListener2 implements a_2 {

	final CustomBackgroundPaymentActivity activity;
	CustomBackgroundPaymentErrorListener2(CustomBackgroundPaymentActivity act) {
		super();
		activity = act;
	}

	@Override
	public void a(x arg0) {
		activity.finishWithFailure();
		activity.hideProgress();
	}

}
