/*
 * On a failed donation request, still calls goToSuccessDonation, the same step the response
 * listener takes.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class DonationErrorListener4 implements Response.ErrorListener {
	
	final DonationActivity activity;
	DonationErrorListener4(DonationActivity act) {
		super();
		activity = act;
	}

	@Override
	public void onErrorResponse(VolleyError arg0) {
		activity.goToSuccessDonation();
	}
}
