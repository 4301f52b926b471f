/*
 * On a failed cast-value payment request, hides the progress indicator and then asks the activity
 * to fetch the last transaction date.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CastValuePaymentErrorListener3 implements Response.ErrorListener {
	final CastValuePaymentActivity activity;
	CastValuePaymentErrorListener3(CastValuePaymentActivity act) {
		super();
		activity = act;
	}

	@Override
	public void onErrorResponse(VolleyError arg0) {
		activity.hideProgress();
		activity.requestLastTransactionDate();
	}
}
