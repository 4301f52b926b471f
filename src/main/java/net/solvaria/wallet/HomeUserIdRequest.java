package net.solvaria.wallet;

import android.util.Base64;
import c.a.a.a.p;
import c.a.a.s.b_2;
import c.a.a.s.a_2;

import java.util.HashMap;
import java.util.Map;

class HomeUserIdRequest extends p{

	final HomeActivity activity;

	HomeUserIdRequest(HomeActivity act, int method, String url, b_2<String> listener, a_2 errorListener) {
		super(method, url, listener, errorListener);
		activity = act;
	}
	
	 @Override
	    public Map<String,String> f(){
	        HashMap<String,String> params = new HashMap<>();
	        String creds = String.format("%s:%s",activity.getString(R.string.walletUsername),HomeActivity.passwordKey);
			String auth = "Basic "+ Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
	        params.put("Authorization", auth);
	        return params;
	    }

	    @Override
	    protected Map<String,String> h(){
	        Map<String,String> params = new HashMap<>();
	        params.put("userID", HomeActivity.userId);
			return params;
	    }
}
