/*
 * Handles a failed request on the home screen by showing the disconnected text in place of the
 * balance. It clears the last-change line, hides the progress bar and opens sign-in.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class HomeDisconnectedErrorListener implements Response.ErrorListener {
	final HomeActivity activity;

	HomeDisconnectedErrorListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		HomeActivity.totalPriceView.setText(activity.getString(R.string.disconnected));
		HomeActivity.totalPriceView.setTextSize(30f);
		HomeActivity.lastValueChangeView.setText("");
		activity.hideProgressBar();
		activity.openSignIn();
	}
}
