/*
 * Opens the invoice from the checkout-complete screen when the attached view is clicked.
 */
package net.solvaria.wallet;

import android.view.View;

class CheckoutCompleteClickListener implements View.OnClickListener {
	final CheckoutCompleteActivity activity;

	CheckoutCompleteClickListener(CheckoutCompleteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openInvoice();
	}
}
