/*
 * Click handler that passes the key "blue" to openVipDescription on OpenActivity.
 */
package net.solvaria.wallet;

import android.view.View;

class OpenBlueClickListener implements View.OnClickListener{

	final OpenActivity activity;
	OpenBlueClickListener(OpenActivity act) {
		super();
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.openVipDescription("blue");
	}
}
