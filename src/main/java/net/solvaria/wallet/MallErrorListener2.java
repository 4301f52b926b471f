/*
 * Sends any network error on the mall screen to MallActivity's static error-dialog accessor, with
 * the title VolleyError and the error's message.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class MallErrorListener2 implements Response.ErrorListener {
	final MallActivity activity;

	MallErrorListener2(MallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError e) {
		MallActivity.accessShowErrorDialog(activity, "VolleyError", e.getMessage());
	}
}
