/*
 * On any network error during a custom-music payment, marks the payment as failed and then hides
 * the progress indicator.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CustomMusicErrorListener implements Response.ErrorListener {
	final CustomMusicPaymentActivity activity;

	CustomMusicErrorListener(CustomMusicPaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError e) {
		activity.onPaymentFail();
		activity.hideProgress();
	}
}
