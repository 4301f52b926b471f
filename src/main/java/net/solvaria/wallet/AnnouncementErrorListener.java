/*
 * On a failed announcement request, shows the restartWallet message as a toast with an empty
 * second part, then returns to the main screen.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class AnnouncementErrorListener implements Response.ErrorListener {

	final AnnouncementActivity activity;
	AnnouncementErrorListener(AnnouncementActivity act) {
		super();
		activity = act;
	}

	@Override
	public void onErrorResponse(VolleyError arg) {
		activity.showToast(activity.getString(R.string.restartWallet), "");
		activity.openMain();
	}

}
