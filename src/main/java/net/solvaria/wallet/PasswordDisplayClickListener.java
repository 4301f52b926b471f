/*
 * Click handler that opens the password dialog, passing the rememberPassword string to
 * showPasswordDialog.
 */
package net.solvaria.wallet;

import android.view.View;

class PasswordDisplayClickListener implements View.OnClickListener {

	final PasswordDisplayActivity activity;
	PasswordDisplayClickListener(PasswordDisplayActivity act) {
		super();
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.showPasswordDialog(activity.getString(R.string.rememberPassword));
	}

}
