/*
 * Fills in the donation-complete screen when the server answers. It shows a thank-you message, the
 * donation amount and the donor's name and location, then shows the green tick and the home
 * button.
 */
package net.solvaria.wallet;

import com.android.volley.Response;

class DonationCompleteResponseListener2 implements Response.Listener<String> {
	final DonationCompleteActivity activity;
	final String donorName;
	final String donorLocation;

	DonationCompleteResponseListener2(DonationCompleteActivity activity, String donorName, String donorLocation) {
		this.activity = activity;
		this.donorName = donorName;
		this.donorLocation = donorLocation;
	}

	@Override
	public void onResponse(String responseString) {
		// The response body is never examined, so any successful reply shows the full success
		// state.
		activity.hideProgress();
		activity.fullNameView.setText(activity.getString(R.string.thankYouForSupport)+"\n"+activity.getString(R.string.donateValueHKD));
		activity.totalPriceView.setText("$" + activity.donationCharge);
		activity.timeView.setText(donorName+" ("+donorLocation+")");
		activity.showGreenTick();
		activity.showHomeButton();
	}
}
