/*
 * Click handler on VIPPaymentCompleteActivity that sends the user to sign-in through goToSignIn.
 */
package net.solvaria.wallet;

import android.view.View;

class VipPaymentCompleteButtonListener implements View.OnClickListener {
	final VIPPaymentCompleteActivity activity;
	VipPaymentCompleteButtonListener(VIPPaymentCompleteActivity act) {
		super();
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.goToSignIn();
	}
}
