/*
 * Sends an authenticated request to the server for the advertisement screen. The Authorization
 * header uses HTTP Basic auth built from the walletUsername resource and
 * AdvertisementActivity.password. The form parameters carry the activity's username and selected
 * option.
 */
package net.solvaria.wallet;

import android.util.Base64;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class AdvertisementRequest6 extends StringRequest {
	final AdvertisementActivity activity;

	AdvertisementRequest6(AdvertisementActivity activity, int method, String url,
						  Response.Listener<String> listener,
						  Response.ErrorListener errorListener) {
		super(method, url, listener, errorListener);
		this.activity = activity;
	}

	@Override
	public Map<String, String> getHeaders() {
		HashMap<String, String> headers = new HashMap<String, String>();
		// NO_WRAP keeps the Base64 text on one line, because a line break would end the header
		// value early.
		headers.put("Authorization", "Basic " + Base64.encodeToString((activity.getString(R.string.walletUsername) + ":" + AdvertisementActivity.password).getBytes(), Base64.NO_WRAP));
		return headers;
	}

	@Override
	protected Map<String, String> getParams() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("username", activity.username);
		params.put("advertisement", activity.selectedOption);
		return params;
	}
}
