/*
 * Sends an authenticated request from the pay screen. The Basic credentials combine the
 * walletUsername resource with PayActivity.passwordKey.
 */
package net.solvaria.wallet;

import android.util.Base64;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class PayAuthRequest extends StringRequest {
	final PayActivity activity;

	PayAuthRequest(PayActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
		super(method, url, listener, errorListener);
		this.activity = activity;
	}

	@Override
	public Map<String, String> getHeaders() {
		HashMap<String, String> params = new HashMap<String, String>();
		// The map is named params but holds only the Authorization header, encoded on one line
		// with NO_WRAP.
		params.put("Authorization", "Basic " + Base64.encodeToString((activity.getString(R.string.walletUsername)+":"+ PayActivity.passwordKey).getBytes(), Base64.NO_WRAP));
		return params;
	}

	@Override
	protected Map<String, String> getParams() {
		// Returns an empty map, so a POST body carries no form fields.
		HashMap<String,String> params = new HashMap<String,String>();
		return params;
	}
}
