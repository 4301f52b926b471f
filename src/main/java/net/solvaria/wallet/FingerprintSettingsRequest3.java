/*
 * Volley request carrying a fingerprint setting for FingerprintSettingsActivity. It authenticates
 * with HTTP Basic from the walletUsername resource and the static decryptedPassword, and posts the
 * activity's userId under userID together with fingerprintValue under fingerprint.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

class FingerprintSettingsRequest3 extends StringRequest{

	final FingerprintSettingsActivity activity;

	FingerprintSettingsRequest3(FingerprintSettingsActivity act, int method, String url, Response.Listener<String> listener,
			Response.ErrorListener errorListener) {
		super(method, url, listener, errorListener);
		activity = act;
	}
	
	 @Override
	    public Map<String,String> getHeaders(){
	        HashMap<String,String> params = new HashMap<>();
	        String creds = String.format("%s:%s",activity.getString(R.string.walletUsername),FingerprintSettingsActivity.decryptedPassword);
			String auth = "Basic "+ Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
	        params.put("Authorization", auth);
	        return params;
	    }

	    @Override
	    protected Map<String,String> getParams(){
	        Map<String,String> params = new HashMap<>();
	        // The key is spelled userID, as in the home user-ID request, while most other requests
	        // in this package send username.
	        params.put("userID", activity.userId);
	        params.put("fingerprint", activity.fingerprintValue);
			return params;
	    }
}
