/*
 * On a failed custom background payment request, tells the activity to finish with a failure and
 * then hides the progress indicator.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CustomBackgroundPaymentErrorListener2 implements Response.ErrorListener {

	final CustomBackgroundPaymentActivity activity;
	CustomBackgroundPaymentErrorListener2(CustomBackgroundPaymentActivity act) {
		super();
		activity = act;
	}

	@Override
	public void onErrorResponse(VolleyError arg0) {
		activity.finishWithFailure();
		activity.hideProgress();
	}

}
