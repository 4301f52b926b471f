/*
 * Click handler that passes the key "green" to openVipDescription on OpenActivity.
 */
package net.solvaria.wallet;

import android.view.View;

class OpenGreenClickListener implements View.OnClickListener {
	
	final OpenActivity activity;
	OpenGreenClickListener(OpenActivity act) {
		super();
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.openVipDescription("green");
	}
}
