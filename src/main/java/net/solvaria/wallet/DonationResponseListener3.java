package net.solvaria.wallet;

import com.android.volley.Response;

/**
 * On any donation response, ignores the body and moves the activity on through
 * goToSuccessDonation.
 */
class DonationResponseListener3 implements Response.Listener<String> {
	
	final DonationActivity activity;
	DonationResponseListener3(DonationActivity act) {
		super();
		activity = act;
	}

	@Override
	public void onResponse(String arg0) {
		activity.goToSuccessDonation();
	}
}
