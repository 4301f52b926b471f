/*
 * Volley request that submits a transfer from TransferActivity. It authenticates with HTTP Basic
 * over the walletUsername resource and the static passwordKey, and its body names the payee as
 * incomeUsername, the payer as expenseUsername, the amount as value and lastTransactionDate as
 * date, plus a type field.
 */
package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

class TransferRequest10 extends StringRequest{

	final TransferActivity activity;

	TransferRequest10(TransferActivity act, int method, String url, Response.Listener<String> listener,
			Response.ErrorListener errorListener) {
		super(method, url, listener, errorListener);
		activity = act;
	}

	 @Override
	    public Map<String,String> getHeaders(){
	        HashMap<String,String> params = new HashMap<>();
	        String creds = String.format("%s:%s",activity.getString(R.string.walletUsername),TransferActivity.passwordKey);
			String auth = "Basic "+ Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
	        params.put("Authorization", auth);
	        return params;
	    }

	    @Override
	    protected Map<String,String> getParams(){
	        Map<String,String> params = new HashMap<>();
	        params.put("incomeUsername", activity.payeeUsername);
	        params.put("expenseUsername", activity.payerUsername);
	        params.put("value", activity.transferValue);
	        params.put("date", activity.lastTransactionDate);

			// Only the exact string "true" selects the Red Pocket type and adds the greetingNumber
			// saved in RedPocketPrefs; null, "false" or anything else sends type Transfer with no
			// greeting.
			if (activity.isFromGreetings!=null&&activity.isFromGreetings.equals("true")){
				params.put("type", "Red Pocket");
				params.put("greeting", activity.loadPref("greetingNumber","RedPocketPrefs"));
			}else{
				params.put("type", "Transfer");
			}

			return params;
	    }
}
