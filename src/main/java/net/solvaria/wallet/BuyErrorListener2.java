/*
 * Reports any failed network request on the buy screen as an alert titled VolleyError, showing the
 * error's message.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class BuyErrorListener2 implements Response.ErrorListener {
	final BuyActivity activity;

	BuyErrorListener2(BuyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError e) {
		activity.showAlert("VolleyError", e.getMessage());
	}
}
