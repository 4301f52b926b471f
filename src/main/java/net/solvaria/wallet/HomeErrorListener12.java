/*
 * Any failure of the home request this listener serves sends the user back to sign-in through
 * openSignIn.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class HomeErrorListener12 implements Response.ErrorListener {

	final HomeActivity activity;
	HomeErrorListener12(HomeActivity act) {
		super();
		activity = act;
	}

	@Override
	public void onErrorResponse(VolleyError arg0) {
		activity.openSignIn();
	}

}
