/*
 * Volley error callback for the address request: on any failure it only hides the AddressActivity
 * progress indicator and does nothing else.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class AddressErrorListener implements Response.ErrorListener {

	final AddressActivity activity;
	AddressErrorListener(AddressActivity act) {
		super();
		activity = act;
	}

	@Override
	public void onErrorResponse(VolleyError arg0) {
		activity.hideProgress();
	}

}
