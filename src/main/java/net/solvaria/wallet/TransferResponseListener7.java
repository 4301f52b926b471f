/*
 * On a successful transfer response, hides the progress indicator and then calls setStat; the body
 * is ignored.
 */
package net.solvaria.wallet;

import com.android.volley.Response;

class TransferResponseListener7 implements Response.Listener<String> {
	
	final TransferActivity activity;
	TransferResponseListener7(TransferActivity act) {
		super();
		activity = act;
	}

	@Override
	public void onResponse(String response) {
		activity.hideProgress();
		activity.setStat();
	}
}
