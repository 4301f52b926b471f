/*
 * Volley request that submits AddressActivity's address form. getHeaders adds an HTTP Basic
 * Authorization header from the walletUsername resource and the static password; getParams reads
 * the pickers and fields when Volley builds the body, so it sends the form as it stands then.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

class AddressRequest extends StringRequest{
	
	final AddressActivity activity;

	AddressRequest(AddressActivity act, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
		super(method, url, listener, errorListener);
		activity = act;
	}
	
	 @Override
	    public Map<String,String> getHeaders(){
	        HashMap<String,String> params = new HashMap<>();
	        String creds = String.format("%s:%s",activity.getString(R.string.walletUsername),AddressActivity.password);
			String auth = "Basic "+ Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
	        params.put("Authorization", auth);
	        return params;
	    }

	    @Override
	    protected Map<String,String> getParams(){
	        Map<String,String> params = new HashMap<>();
	        // Region name, district name and trimmed street text are concatenated with no
	        // separator; each picker value indexes its static array directly, so selectedDistricts
	        // must match the district picker's current range.
	        String address = AddressActivity.regions[activity.cityPicker.getValue()]
					+ AddressActivity.selectedDistricts[activity.districtPicker.getValue()]
					+ activity.addressEdit.getText().toString().trim();
	        String fullName = activity.fullNameEdit.getText().toString().trim();
	        String phoneNumber = activity.phoneNumberEdit.getText().toString().trim();
	        params.put("address", address);
	        params.put("fullName", fullName);
	        params.put("phoneNumber", phoneNumber);
			return params;
	    }
}
