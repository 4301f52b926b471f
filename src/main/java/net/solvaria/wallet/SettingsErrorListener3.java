/*
 * On any network error in settings, carries on with fetching custom music by mission instead of
 * reporting the failure.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SettingsErrorListener3 implements Response.ErrorListener {
	final SettingsActivity activity;

	SettingsErrorListener3(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.fetchCustomMusicByMission();
	}
}
