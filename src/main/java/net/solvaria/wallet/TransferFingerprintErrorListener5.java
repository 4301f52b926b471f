/*
 * On a failed request, clears lastTransactionDate to an empty string before calling
 * completeFailedTransfer, so that step runs with no date.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class TransferFingerprintErrorListener5 implements Response.ErrorListener {

	final TransferFingerprintActivity activity;
	TransferFingerprintErrorListener5(TransferFingerprintActivity act) {
		super();
		activity = act;
	}

	@Override
	public void onErrorResponse(VolleyError arg) {
		activity.lastTransactionDate = "";
		activity.completeFailedTransfer();
	}

}
