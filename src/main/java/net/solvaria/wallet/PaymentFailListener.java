package net.solvaria.wallet;

import c.a.a.s.b_2;

class PaymentFailListener implements b_2<String> {
	
	final PaymentActivity activity;
	PaymentFailListener(PaymentActivity act) {
		super();
		activity = act;
	}

	@Override
	public void a(String arg0) {
		activity.showAddValueFailAlert(activity.getString(R.string.reportPaymentFail));
	}
}
