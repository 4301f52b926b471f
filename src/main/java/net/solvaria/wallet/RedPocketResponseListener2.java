package net.solvaria.wallet;

import com.android.volley.Response;

/**
 * On a successful response, hides the progress indicator and then asks the activity to record the
 * transaction; the body is ignored.
 */
class RedPocketResponseListener2 implements Response.Listener<String> {

	final RedPocketActivity activity;
	RedPocketResponseListener2(RedPocketActivity act) {
		super();
		activity = act;
	}

	@Override
	public void onResponse(String arg0) {
		activity.hideProgress();
			activity.recordTransaction();
	}
}
