/*
 * On click, opens the VIP description screen for the red tier.
 */
package net.solvaria.wallet;

import android.view.View;

class OpenRedClickListener4 implements View.OnClickListener {
	final OpenActivity activity;

	OpenRedClickListener4(OpenActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openVipDescription("red");
	}
}
