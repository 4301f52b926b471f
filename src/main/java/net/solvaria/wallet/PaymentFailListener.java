/*
 * Once the payment-failure report gets a response, shows the add-value failure alert with the
 * reportPaymentFail text; the body is ignored.
 */
package net.solvaria.wallet;

import com.android.volley.Response;

class PaymentFailListener implements Response.Listener<String> {
	
	final PaymentActivity activity;
	PaymentFailListener(PaymentActivity act) {
		super();
		activity = act;
	}

	@Override
	public void onResponse(String arg0) {
		activity.showAddValueFailAlert(activity.getString(R.string.reportPaymentFail));
	}
}
