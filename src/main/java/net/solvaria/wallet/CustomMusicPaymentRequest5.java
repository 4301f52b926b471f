package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

class CustomMusicPaymentRequest5 extends StringRequest
{

    final CustomMusicPaymentCompleteActivity activity;

    CustomMusicPaymentRequest5(CustomMusicPaymentCompleteActivity custommusicpaymentcompleteactivity, int i, String s, Response.Listener responselistener, Response.ErrorListener errorlistener)
    {
        super(i, s, responselistener, errorlistener);
        activity = custommusicpaymentcompleteactivity;
    }

    @Override
    public Map<String, String> getHeaders()
    {
        HashMap hashmap = new HashMap();
        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append(activity.getString(R.string.walletUsername));
        stringbuilder.append(":");
        stringbuilder.append(CustomMusicPaymentCompleteActivity.decryptedPassword);
        hashmap.put("Authorization", (new StringBuilder()).append("Basic ").append(Base64.encodeToString(stringbuilder.toString().getBytes(), Base64.NO_WRAP)).toString());
        return hashmap;
    }

    @Override
    protected Map<String, String> getParams()
    {
        HashMap<String, String> hashmap = new HashMap<String, String>();
        hashmap.put("customMusicIn", "400");
        return hashmap;
    }
}
