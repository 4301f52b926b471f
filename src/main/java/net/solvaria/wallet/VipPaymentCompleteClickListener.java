/*
 * Click handler on VIPPaymentCompleteActivity that also sends the user to sign-in through
 * goToSignIn.
 */
package net.solvaria.wallet;

import android.view.View;

class VipPaymentCompleteClickListener implements View.OnClickListener {
	
	final VIPPaymentCompleteActivity activity;
	VipPaymentCompleteClickListener(VIPPaymentCompleteActivity act) {
		super();
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.goToSignIn();
	}
}
