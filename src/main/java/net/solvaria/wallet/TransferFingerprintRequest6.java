/*
 * Volley request for TransferFingerprintActivity that carries authentication only: an HTTP Basic
 * header from the walletUsername resource and the static decryptedPassword, and an empty form
 * body. What it asks for depends solely on the URL and method the caller passes in.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

class TransferFingerprintRequest6 extends StringRequest{

	final TransferFingerprintActivity activity;

	TransferFingerprintRequest6(TransferFingerprintActivity act, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
		super(method, url, listener, errorListener);
		activity = act;
	}
	
	 @Override
		public Map<String, String> getHeaders() {
			Map<String, String> params = new HashMap<>();
			String creds = String.format("%s:%s", activity.getString(R.string.walletUsername),
					TransferFingerprintActivity.decryptedPassword);
			String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
			params.put("Authorization", auth);
			return params;
		}

	    @Override
	    protected Map<String,String> getParams(){
			// A fresh empty map means no form fields are encoded.
			return new HashMap<>();
	    }
}
