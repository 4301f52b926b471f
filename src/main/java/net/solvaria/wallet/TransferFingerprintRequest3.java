package net.solvaria.wallet;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

class TransferFingerprintRequest3 extends StringRequest
{

    final TransferFingerprintActivity activity;

    TransferFingerprintRequest3(TransferFingerprintActivity transferfingerprintactivity, int i, String s, Response.Listener responselistener, Response.ErrorListener errorlistener)
    {
        super(i, s, responselistener, errorlistener);
        activity = transferfingerprintactivity;
    }

    @Override
    public Map<String, String> getHeaders()
    {
        HashMap hashmap = new HashMap();
        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append(activity.getString(R.string.walletUsername));
        stringbuilder.append(":");
        stringbuilder.append(TransferFingerprintActivity.decryptedPassword);
        hashmap.put("Authorization", (new StringBuilder()).append("Basic ").append(Base64.encodeToString(stringbuilder.toString().getBytes(), Base64.NO_WRAP)).toString());
        return hashmap;
    }

    @Override
    protected Map<String, String> getParams()
    {
        HashMap<String, String> hashmap = new HashMap<String, String>();
        hashmap.put("username", activity.payerUsername);
        hashmap.put("value", activity.transferValue);
        return hashmap;
    }
}
