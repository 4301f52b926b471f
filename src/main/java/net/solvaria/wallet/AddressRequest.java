package net.solvaria.wallet;

import android.util.Base64;
import c.a.a.a.p;
import c.a.a.s.b_2;
import c.a.a.s.a_2;

import java.util.HashMap;
import java.util.Map;

class AddressRequest extends p{
	
	final AddressActivity activity;

	AddressRequest(AddressActivity act, int method, String url, b_2<String> listener, a_2 errorListener) {
		super(method, url, listener, errorListener);
		activity = act;
	}
	
	 @Override
	    public Map<String,String> f(){
	        HashMap<String,String> params = new HashMap<>();
	        String creds = String.format("%s:%s",activity.getString(R.string.walletUsername),AddressActivity.password);
			String auth = "Basic "+ Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
	        params.put("Authorization", auth);
	        return params;
	    }

	    @Override
	    protected Map<String,String> h(){
	        Map<String,String> params = new HashMap<>();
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
