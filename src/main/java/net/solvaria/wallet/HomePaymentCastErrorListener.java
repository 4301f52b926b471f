package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class HomePaymentCastErrorListener implements Response.ErrorListener {
	final HomeActivity activity;

	HomePaymentCastErrorListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError volleyError) {
		activity.fetchMissionCastValue();
	}
}
