package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class HomeRetryErrorListener implements Response.ErrorListener {
	final HomeActivity activity;

	HomeRetryErrorListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError volleyError) {
		activity.fetchMissionCastValue();
	}
}
